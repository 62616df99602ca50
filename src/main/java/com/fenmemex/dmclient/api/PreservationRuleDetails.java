package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObjectDetails;

/**
 * Details of a preservation rule: the item type it applies to and the rule value.
 */
public class PreservationRuleDetails implements DimensionsObjectDetails {

    private String typeName;
    private String rule;

    /**
     * Copies the details of an existing rule. The values are read now, so they stay available
     * after the rule itself is deleted.
     *
     * @param rule the rule to copy, must not be null
     */
    public PreservationRuleDetails(PreservationRule rule) {
        this.typeName = rule.getTypeName();
        this.rule = rule.getRuleType();
    }

    public String getTypeName() {
        return typeName;
    }

    public String getRule() {
        return rule;
    }
}
