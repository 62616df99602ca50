package com.fenmemex.dmclient.objects;

public class LifecycleAndTemplateAssignmentDetails {
    public LifecycleAndTemplateAssignmentDetails() {
    }
    public LifecycleAndTemplateAssignmentDetails(com.fenmemex.dmclient.objects.LifecycleAndTemplateAssignment p0) {
    }
    public String getPartSpec() {
        return null;
    }
    public com.fenmemex.dmclient.objects.Lifecycle getLifecycle() {
        return null;
    }
    public Object getTemplate() {
        return null;
    }
}
