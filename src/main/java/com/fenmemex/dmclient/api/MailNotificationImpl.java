package com.fenmemex.dmclient.api;

public class MailNotificationImpl implements com.fenmemex.dmclient.objects.MailNotification, com.fenmemex.dmclient.objects.DimensionsObject {
    public MailNotificationImpl() {
    }
    public MailNotificationImpl(solsario.adm.dimensions.objects.core.AdmObject p0, com.fenmemex.dmclient.api.DimensionsConnection p1) {
    }
    public solsario.adm.dimensions.objects.core.AdmObject getAdmObject() {
        return null;
    }
}
