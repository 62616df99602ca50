package com.fenmemex.dmclient.api;

public class BaseLcObjectDetails {
    public BaseLcObjectDetails() {
    }
    public void setAttribute(int p0, String p1) {
    }
    public Object getAttribute(int p0) {
        return null;
    }
    public String getTypeName() {
        return null;
    }
    public String getProductName() {
        return null;
    }
    public java.util.Map getAttributeMap() {
        return null;
    }
    public void setProductName(String p0) {
    }
    public void setTypeName(String p0) {
    }
}
