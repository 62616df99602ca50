package com.fenmemex.dmclient.objects;

public interface BaselineTemplate extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getName() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getCreatedBy() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getCreationDate() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.collections.BaselineTemplateRules getRules() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void copyRules(com.fenmemex.dmclient.objects.BaselineTemplate p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.collections.Baselines getBaselines() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.TypeScope getScope() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
