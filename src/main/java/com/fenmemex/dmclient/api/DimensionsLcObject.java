package com.fenmemex.dmclient.api;

/**
 * A Dimensions object with a lifecycle: baselines, item revisions, parts, projects and requests. On
 * top of the attribute and relationship access of {@link DimensionsArObject} it gives the
 * lifecycle state, actions, roles and delegations.
 */
public interface DimensionsLcObject extends DimensionsArObject {
    java.util.List<String> getRoles();
    java.util.List<String> getAvailableUserRoleCapabilities(String p0, String p1);
    java.util.List<String> getAssignedUserRoleCapabilities(String p0);
    java.util.List<String> getPendingUsers();
    java.util.List getActionHistory();
    java.util.List getNextLcStates();
    java.util.List getAllLcStates();
    java.util.List getRoleSections();
    String getDefaultRoleSection();
    java.util.List getPendingRoles();
    com.fenmemex.dmclient.api.DimensionsResult actionTo(String p0, int[] p1);
    com.fenmemex.dmclient.api.DimensionsResult actionTo(String p0, int[] p1, String p2);
    java.util.List getAssignedUserRoleCapabilities();
    java.util.List getAllRoleAssignments();
    java.util.List<com.fenmemex.dmclient.objects.AttributeDefinition> getAttributesForRoleSection(String p0, String p1);
    java.util.List<com.fenmemex.dmclient.objects.AttributeDefinition> getAttributesForRoleSection(String p0, String p1, boolean p2, boolean p3);
    java.util.List<com.fenmemex.dmclient.objects.AttributeDefinition> getAttributesForRoleSection(String p0, String p1, boolean p2, boolean p3, boolean p4);
    java.util.Set<Integer> getAttributesNumbers(String p0);
    String getLcState();
    com.fenmemex.dmclient.objects.Type getType();
    long getUid();
    default boolean isFavourite(boolean p0) {
        return false;
    }
    com.fenmemex.dmclient.api.DimensionsResult delegateTo(java.util.List<String> p0, String p1, String p2, boolean p3);
    com.fenmemex.dmclient.api.DimensionsResult removeDelegation(java.util.List<String> p0, String p1, String p2);
}
