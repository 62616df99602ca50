package com.fenmemex.dmclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A privilege of a user on an object, as the privilege query reports it: whether it is enabled,
 * and the rules that passed and failed. The query fills the rule lists; callers get read-only
 * views.
 */
public class PrivilegeImpl {

    private final String name;
    private final String shortDescription;
    private final String description;
    private final boolean enabled;
    private final List<PrivilegeRule> passedRules = new ArrayList<PrivilegeRule>();
    private final List<PrivilegeRule> failedRules = new ArrayList<PrivilegeRule>();

    PrivilegeImpl(String name, String shortDescription, String description, boolean enabled) {
        this.name = name;
        this.shortDescription = shortDescription;
        this.description = description;
        this.enabled = enabled;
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

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return the rules that were met, in the order the server reported them
     */
    public List<PrivilegeRule> getPassedRules() {
        return Collections.unmodifiableList(passedRules);
    }

    /**
     * @return the rules that were not met, in the order the server reported them
     */
    public List<PrivilegeRule> getFailedRules() {
        return Collections.unmodifiableList(failedRules);
    }

    void addPassedRule(PrivilegeRule rule) {
        passedRules.add(rule);
    }

    void addFailedRule(PrivilegeRule rule) {
        failedRules.add(rule);
    }
}
