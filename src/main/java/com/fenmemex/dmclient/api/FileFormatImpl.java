package com.fenmemex.dmclient.api;

public class FileFormatImpl implements com.fenmemex.dmclient.objects.DimensionsObject {
    public FileFormatImpl() {
    }
    public FileFormatImpl(solsario.adm.dimensions.objects.core.AdmObject p0, com.fenmemex.dmclient.api.DimensionsConnection p1) {
    }
}
