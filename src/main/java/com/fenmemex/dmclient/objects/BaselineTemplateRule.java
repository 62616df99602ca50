package com.fenmemex.dmclient.objects;

public interface BaselineTemplateRule extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getItemTypeName() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getTypeName() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getItemLifecycleStatus() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getLifecycleStatus() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.RuleStateSelector getStateSelector() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setItemLifecycleStatus(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setLifecycleStatus(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void setStateSelector(com.fenmemex.dmclient.objects.RuleStateSelector p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
