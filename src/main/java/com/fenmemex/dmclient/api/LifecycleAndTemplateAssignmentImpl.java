package com.fenmemex.dmclient.api;

public class LifecycleAndTemplateAssignmentImpl implements com.fenmemex.dmclient.objects.DimensionsObject, com.fenmemex.dmclient.objects.LifecycleAndTemplateAssignment {
    public LifecycleAndTemplateAssignmentImpl() {
    }
    public LifecycleAndTemplateAssignmentImpl(solsario.adm.dimensions.objects.core.AdmObject p0, Object p1, Object p2) {
    }
}
