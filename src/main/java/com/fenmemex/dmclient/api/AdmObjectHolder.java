package com.fenmemex.dmclient.api;

public interface AdmObjectHolder {
    solsario.adm.dimensions.objects.core.AdmObject getAdmObject();
}
