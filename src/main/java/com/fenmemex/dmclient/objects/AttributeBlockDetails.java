package com.fenmemex.dmclient.objects;

public class AttributeBlockDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public AttributeBlockDetails() {
    }
    public AttributeBlockDetails(com.fenmemex.dmclient.objects.AttributeBlock p0) {
    }
    public String getName() {
        return null;
    }
    public String getUserPrompt() {
        return null;
    }
    public boolean getOnlyAppendable() {
        return false;
    }
}
