package com.fenmemex.dmclient.api;

public class ReplicationSubordinateImpl {
    public solsario.adm.dimensions.objects.core.AdmObject admObj;
    public com.fenmemex.dmclient.api.ReplicationConfigurationImpl replConfig;
    public ReplicationSubordinateImpl() {
    }
    public ReplicationSubordinateImpl(solsario.adm.dimensions.objects.core.AdmObject p0, Object p1, com.fenmemex.dmclient.api.DimensionsConnection p2) {
    }
    public void checkState() {
    }
    public java.util.List getAttrNames() {
        return null;
    }
    public com.fenmemex.dmclient.api.DimensionsConnection getConnection() {
        return null;
    }
    public solsario.adm.dimensions.objects.core.AdmObject getAdmObject() {
        return null;
    }
    public void save() {
    }
}
