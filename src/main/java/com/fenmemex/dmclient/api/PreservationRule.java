package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.Product;

/**
 * One rule of a preservation policy, keyed by the item type it applies to.
 */
public interface PreservationRule extends DimensionsObject {

    /**
     * @return the product this rule belongs to, or null if it has none
     */
    Product getProduct() throws DimensionsRuntimeException;

    /**
     * @return the item type name, the key the owning rule collection uses
     */
    String getTypeName() throws DimensionsRuntimeException;

    /**
     * @return the rule value
     */
    String getRuleType() throws DimensionsRuntimeException;

    /**
     * @return the rule's identifier
     */
    String getRuleTypeId() throws DimensionsRuntimeException;
}
