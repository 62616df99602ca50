package com.fenmemex.dmclient.collections;

public interface BaselineTemplateRules {
    com.fenmemex.dmclient.objects.BaselineTemplateRule add(com.fenmemex.dmclient.objects.BaselineTemplateRuleDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.BaselineTemplateRule get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.BaselineTemplateRuleDetails remove(com.fenmemex.dmclient.objects.BaselineTemplateRule p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
