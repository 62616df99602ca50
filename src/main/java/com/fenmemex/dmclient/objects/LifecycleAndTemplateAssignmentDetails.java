package com.fenmemex.dmclient.objects;

/**
 * Contains information about the assignment of a lifecycle and a browse template to a request
 * type for one design part. The part is given as "PARTID.VARIANT".
 */
public class LifecycleAndTemplateAssignmentDetails {
    private String partSpec;
    private Lifecycle lifecycle;
    private TemplateRevision template;

    /**
     * Default constructor.
     */
    public LifecycleAndTemplateAssignmentDetails() {
    }

    /**
     * Constructs new details object from an assignment. The assignment offers no values to copy,
     * so the details stay empty.
     *
     * @param assignment
     *            assignment to be used
     */
    public LifecycleAndTemplateAssignmentDetails(LifecycleAndTemplateAssignment assignment) {
        if (assignment == null) {
            throw new NullPointerException("Error: assignment is null");
        }
    }

    /**
     * Returns the design part specification, "PARTID.VARIANT".
     */
    public String getPartSpec() {
        return partSpec;
    }

    public void setPartSpec(String partSpec) {
        this.partSpec = partSpec;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Returns the browse template.
     */
    public TemplateRevision getTemplate() {
        return template;
    }

    public void setTemplate(TemplateRevision template) {
        this.template = template;
    }
}
