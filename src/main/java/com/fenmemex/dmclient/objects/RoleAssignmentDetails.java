package com.fenmemex.dmclient.objects;

/**
 * The assignment of a role to a user on a design part of a product, optionally limited to one
 * project. Use it to assign or revoke a role; the product lists its assignments as these.
 */
public class RoleAssignmentDetails {
    private String userName;
    private String roleName;

    /**
     * Design part specification, "PARTID.VARIANT", within the product.
     */
    private String partSpec;

    /**
     * Stays null unless set: the assignment is then not limited to a project.
     */
    private String projectName;

    /**
     * Stays null unless set: no capability is sent.
     */
    private RoleCapability capability;

    /**
     * Whether the assignment is real rather than a delegation. False unless set.
     */
    private boolean real;

    /**
     * Default constructor.
     */
    public RoleAssignmentDetails() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getPartSpec() {
        return partSpec;
    }

    public void setPartSpec(String partSpec) {
        this.partSpec = partSpec;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public RoleCapability getCapability() {
        return capability;
    }

    public void setCapability(RoleCapability capability) {
        this.capability = capability;
    }

    public boolean getReal() {
        return real;
    }

    public void setReal(boolean real) {
        this.real = real;
    }
}
