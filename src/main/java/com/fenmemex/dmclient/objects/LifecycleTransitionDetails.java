package com.fenmemex.dmclient.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains information about a transition between two states of a lifecycle which can be set and
 * viewed, with the roles (TransitionRoleDetails) that may action it.
 */
public class LifecycleTransitionDetails implements DimensionsObjectDetails {
    private String fromState;
    private String toState;

    /**
     * Whether the transition is on the normal lifecycle path. False unless set.
     */
    private boolean normal;

    /**
     * TransitionRoleDetails values.
     */
    private List roles = new ArrayList();

    /**
     * Default constructor.
     */
    public LifecycleTransitionDetails() {
    }

    /**
     * Constructs new details object from a transition. The roles are copied into a list of the
     * details' own.
     *
     * @param transition
     *            lifecycle transition to be used
     */
    @SuppressWarnings("unchecked")
    public LifecycleTransitionDetails(LifecycleTransition transition) {
        if (transition == null) {
            throw new NullPointerException("Error: transition is null");
        }
        setFromState(transition.getFromState());
        setToState(transition.getToState());
        setNormal(transition.getNormal());
        // The transition answers null when it has no roles left.
        List transitionRoles = transition.getTransitionRoles();
        if (transitionRoles != null) {
            roles.addAll(transitionRoles);
        }
    }

    public String getFromState() {
        return fromState;
    }

    public void setFromState(String fromState) {
        this.fromState = fromState;
    }

    public String getToState() {
        return toState;
    }

    public void setToState(String toState) {
        this.toState = toState;
    }

    public boolean getNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    /**
     * Returns the roles. The list is the details' own, so adding to it adds a role.
     */
    public List getRoles() {
        return roles;
    }
}
