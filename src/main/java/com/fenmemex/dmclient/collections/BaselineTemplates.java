package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.BaselineTemplate;
import com.fenmemex.dmclient.objects.BaselineTemplateDetails;

/**
 * Collection of the baseline templates of a product. Each operation reports failure as
 * DimensionsRuntimeException.
 */
public interface BaselineTemplates
{
  public BaselineTemplate get(String name) throws DimensionsRuntimeException;
  public BaselineTemplate add(BaselineTemplateDetails details) throws DimensionsRuntimeException;
  public BaselineTemplateDetails remove(BaselineTemplate object) throws DimensionsRuntimeException;
}
