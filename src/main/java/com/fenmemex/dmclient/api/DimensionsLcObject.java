package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.AttributeDefinition;
import com.fenmemex.dmclient.objects.Type;

import java.util.List;
import java.util.Set;

/**
 * A Dimensions object with a lifecycle: baselines, item revisions, parts, projects and requests. On
 * top of the attribute and relationship access of {@link DimensionsArObject} it gives the
 * lifecycle state, actions, roles and delegations.
 */
public interface DimensionsLcObject extends DimensionsArObject {
    List<String> getRoles();

    /**
     * Returns the candidate users for the role with the given capability, within this object's
     * scope.
     */
    List<String> getAvailableUserRoleCapabilities(String roleName, String capability);

    List<String> getAssignedUserRoleCapabilities(String roleName);
    List<String> getPendingUsers();
    List getActionHistory();
    List getNextLcStates();
    List getAllLcStates();
    List getRoleSections();
    String getDefaultRoleSection();
    List getPendingRoles();

    /**
     * Actions the object to the given lifecycle state, updating the attributes numbered in
     * attrNums.
     */
    DimensionsResult actionTo(String state, int[] attrNums);

    DimensionsResult actionTo(String state, int[] attrNums, String comment);
    List getAssignedUserRoleCapabilities();
    List getAllRoleAssignments();

    /**
     * Returns the attributes of the role section that apply when the object goes to the given
     * state.
     */
    List<AttributeDefinition> getAttributesForRoleSection(String nextStatus, String roleSection);

    List<AttributeDefinition> getAttributesForRoleSection(String toState, String roleSection,
                                                          boolean queryValidSetAttrs,
                                                          boolean queryValidSetValues);
    List<AttributeDefinition> getAttributesForRoleSection(String toState, String roleSection,
                                                          boolean queryValidSetAttrs,
                                                          boolean queryValidSetValues,
                                                          boolean forceQuery);
    Set<Integer> getAttributesNumbers(String roleSection);
    String getLcState();
    Type getType();
    long getUid();

    /**
     * Whether the object is a favourite; forceUpdate queries the server instead of the cached flag.
     * Objects that cannot be favourites return false.
     */
    default boolean isFavourite(boolean forceUpdate) {

        return false;
    }

    /**
     * Delegates the role with the given capability to the users; replace replaces the existing
     * delegation. Object types that do not support delegation throw UnsupportedOperationException.
     */
    DimensionsResult delegateTo(List<String> users, String role, String capability, boolean replace);

    DimensionsResult removeDelegation(List<String> users, String role, String capability);
}
