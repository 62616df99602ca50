package com.fenmemex.dmclient.objects;

public class ValidSetDetails implements com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    public ValidSetDetails() {
    }
    public ValidSetDetails(com.fenmemex.dmclient.objects.ValidSet p0) {
    }
    public String getName() {
        return null;
    }
    public int getColumnCount() {
        return 0;
    }
    public String getDescription() {
        return null;
    }
    public String getErrorMessage() {
        return null;
    }
    public com.fenmemex.dmclient.objects.Product getBasedOn() {
        return null;
    }
}
