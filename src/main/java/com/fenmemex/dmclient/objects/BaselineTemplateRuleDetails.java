package com.fenmemex.dmclient.objects;

public class BaselineTemplateRuleDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public BaselineTemplateRuleDetails() {
    }
    public BaselineTemplateRuleDetails(com.fenmemex.dmclient.objects.BaselineTemplateRule p0) {
    }
    public String getTypeName() {
        return null;
    }
    public String getLifecycleStatus() {
        return null;
    }
    public com.fenmemex.dmclient.objects.RuleStateSelector getStateSelector() {
        return null;
    }
}
