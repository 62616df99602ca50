/*
 * Holds one privilege rule's name, descriptions and scope as fixed strings, set once by the
 * package-private constructor and returned unchanged by the getters.
 */
package com.fenmemex.dmclient.api;

/**
 * One rule of a privilege as the privilege query reports it. Immutable.
 */
class PrivilegeRuleImpl implements PrivilegeRule {

    private final String name;
    private final String shortDescription;
    private final String description;
    private final String scope;

    /**
     * Values are stored as given, with no null or format check, so the scope text is exactly what
     * the caller built.
     */
    PrivilegeRuleImpl(String name, String shortDescription, String description, String scope) {
        this.name = name;
        this.shortDescription = shortDescription;
        this.description = description;
        this.scope = scope;
    }

    public String getName() {
        return name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public String getScope() {
        return scope;
    }
}
