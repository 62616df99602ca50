package com.fenmemex.dmclient.objects;

public class ReleaseTemplateRuleDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public ReleaseTemplateRuleDetails() {
    }
    public ReleaseTemplateRuleDetails(com.fenmemex.dmclient.objects.ReleaseTemplateRule p0) {
    }
    public String getPartId() {
        return null;
    }
    public String getVariant() {
        return null;
    }
    public String getItemTypeGroup() {
        return null;
    }
    public boolean getUseItemType() {
        return false;
    }
    public Object getReleaseSubdirectory() {
        return null;
    }
}
