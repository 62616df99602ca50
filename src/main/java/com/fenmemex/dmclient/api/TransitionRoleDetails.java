package com.fenmemex.dmclient.api;

/**
 * A role authorised on a lifecycle transition, with its two flags. Immutable.
 */
public class TransitionRoleDetails {

    private final String roleName;
    private final boolean optional;
    private final boolean pending;

    /**
     * @param roleName name of the role
     * @param optional whether the role's action is optional for the transition
     * @param pending whether users of the role get the object in their pending list
     */
    public TransitionRoleDetails(String roleName, boolean optional, boolean pending) {
        this.roleName = roleName;
        this.optional = optional;
        this.pending = pending;
    }

    public String getRoleName() {
        return roleName;
    }

    /**
     * Boxed, as the role object's attribute holds a Boolean.
     */
    public Boolean getOptional() {
        return Boolean.valueOf(optional);
    }

    /**
     * Boxed, as the role object's attribute holds a Boolean.
     */
    public Boolean getPending() {
        return Boolean.valueOf(pending);
    }
}
