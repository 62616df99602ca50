package com.fenmemex.dmclient.api;

public class ReleaseTemplateRuleImpl implements com.fenmemex.dmclient.objects.DimensionsObject {
    public ReleaseTemplateRuleImpl() {
    }
    public ReleaseTemplateRuleImpl(solsario.adm.dimensions.objects.core.AdmObject p0, com.fenmemex.dmclient.api.DimensionsConnection p1) {
    }
}
