package com.fenmemex.dmclient.api;

public class CacheObject {
    public CacheObject() {
    }
    public void setFilter(solsario.adm.dimensions.objects.collections.Filter p0) {
    }
    public void setObjects(java.util.List p0) {
    }
    public void setRelationships(java.util.List p0) {
    }
    public solsario.adm.dimensions.objects.collections.Filter getFilter() {
        return null;
    }
    public java.util.List getRelationships() {
        return null;
    }
    public java.util.List getObjects() {
        return null;
    }
}
