package com.fenmemex.dmclient.objects;

/**
 * Contains information about a rule of a baseline template which can be set and viewed: which
 * item type goes into the baseline, from which lifecycle status, and optionally how the item
 * revisions are selected.
 */
public class BaselineTemplateRuleDetails implements DimensionsObjectDetails {
    private String typeName;
    private String lifecycleStatus;

    /**
     * Stays null unless set; the rule is then created without a state selector.
     */
    private RuleStateSelector stateSelector;

    /**
     * Default constructor.
     */
    public BaselineTemplateRuleDetails() {
    }

    /**
     * Constructs new details object from a baseline template rule.
     *
     * @param rule
     *            baseline template rule to be used
     */
    public BaselineTemplateRuleDetails(BaselineTemplateRule rule) {
        if (rule == null) {
            throw new NullPointerException("Error: baseline template rule is null");
        }
        setTypeName(rule.getTypeName());
        setLifecycleStatus(rule.getLifecycleStatus());
        setStateSelector(rule.getStateSelector());
    }

    /**
     * Returns the item type name.
     */
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns the minimum lifecycle status of the item revisions.
     */
    public String getLifecycleStatus() {
        return lifecycleStatus;
    }

    public void setLifecycleStatus(String lifecycleStatus) {
        this.lifecycleStatus = lifecycleStatus;
    }

    public RuleStateSelector getStateSelector() {
        return stateSelector;
    }

    public void setStateSelector(RuleStateSelector stateSelector) {
        this.stateSelector = stateSelector;
    }
}
