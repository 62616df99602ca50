package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.PreservationRules;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.Product;

import java.util.List;

/**
 * A preservation policy of a product: a named set of preservation rules, one per item type.
 */
public interface PreservationPolicy extends DimensionsObject {

    /**
     * @return the product this policy belongs to, or null if it has none
     */
    Product getProduct() throws DimensionsRuntimeException;

    /**
     * @return the policy's id, the key its collection uses
     */
    String getName() throws DimensionsRuntimeException;

    /**
     * @return the rule applied to item types that have no rule of their own
     */
    String getDefaultRule() throws DimensionsRuntimeException;

    String getDescription() throws DimensionsRuntimeException;

    /**
     * @return the rules of this policy
     */
    PreservationRules getPreservationRules() throws DimensionsRuntimeException;

    /**
     * @return the project build stages that use this policy
     */
    List getProjectBuildStages() throws DimensionsRuntimeException;
}
