package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;

/**
 * One rule of a baseline template: which item type and lifecycle status it selects, and how states
 * are selected.
 */
public interface BaselineTemplateRule extends DimensionsObject
{
   public String getItemTypeName() throws DimensionsRuntimeException;
   public String getTypeName() throws DimensionsRuntimeException;
   public String getItemLifecycleStatus() throws DimensionsRuntimeException;
   public String getLifecycleStatus() throws DimensionsRuntimeException;
   public RuleStateSelector getStateSelector() throws DimensionsRuntimeException;
   public void setItemLifecycleStatus(String lifecycleStatus) throws DimensionsRuntimeException;
   public void setLifecycleStatus(String lifecycleStatus) throws DimensionsRuntimeException;
   public void setStateSelector(RuleStateSelector stateSelector) throws DimensionsRuntimeException;
}
