package com.fenmemex.dmclient.api;

/**
 * One rule checked for a privilege, with the scopes it was checked in.
 */
public interface PrivilegeRule {

    String getName();

    String getShortDescription();

    String getDescription();

    /**
     * @return the names of the rule's scopes, separated by ", "; empty when the rule has none
     */
    String getScope();
}
