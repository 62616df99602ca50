package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.BaselineTemplateRule;
import com.fenmemex.dmclient.objects.BaselineTemplateRuleDetails;

/**
 * Collection of the rules of a baseline template. Each operation reports failure as
 * DimensionsRuntimeException.
 */
public interface BaselineTemplateRules
{
  public BaselineTemplateRule add(BaselineTemplateRuleDetails details) throws DimensionsRuntimeException;
  public BaselineTemplateRule get(String name) throws DimensionsRuntimeException;
  public BaselineTemplateRuleDetails remove(BaselineTemplateRule object) throws DimensionsRuntimeException;
}
