package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.collections.BaselineTemplateRules;
import com.fenmemex.dmclient.collections.Baselines;

/**
 * A baseline template of a product: its rules, the baselines made from it and its scope.
 */
public interface BaselineTemplate extends DimensionsObject
{
   public String getName() throws DimensionsRuntimeException;
   public String getCreatedBy() throws DimensionsRuntimeException;
   public String getCreationDate() throws DimensionsRuntimeException;
   public BaselineTemplateRules getRules() throws DimensionsRuntimeException;

   /**
    * Copies the rules of the given template into this one.
    */
   public void copyRules(BaselineTemplate sourceTemplate) throws DimensionsRuntimeException;

   public Baselines getBaselines() throws DimensionsRuntimeException;
   public TypeScope getScope() throws DimensionsRuntimeException;
}
