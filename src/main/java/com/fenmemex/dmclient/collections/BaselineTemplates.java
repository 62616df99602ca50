package com.fenmemex.dmclient.collections;

public interface BaselineTemplates {
    com.fenmemex.dmclient.objects.BaselineTemplate get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.BaselineTemplate add(com.fenmemex.dmclient.objects.BaselineTemplateDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.BaselineTemplateDetails remove(com.fenmemex.dmclient.objects.BaselineTemplate p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
