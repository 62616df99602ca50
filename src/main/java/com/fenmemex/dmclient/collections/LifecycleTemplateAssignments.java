package com.fenmemex.dmclient.collections;

public interface LifecycleTemplateAssignments {
    com.fenmemex.dmclient.objects.LifecycleAndTemplateAssignment get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
