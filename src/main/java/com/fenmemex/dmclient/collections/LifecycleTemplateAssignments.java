package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.LifecycleAndTemplateAssignment;

/**
 * Collection of the lifecycle and template assignments of a request type.
 */
public interface LifecycleTemplateAssignments
{
  public LifecycleAndTemplateAssignment get(String name) throws DimensionsRuntimeException;
}
