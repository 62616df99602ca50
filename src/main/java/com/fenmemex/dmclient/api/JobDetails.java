package com.fenmemex.dmclient.api;

public class JobDetails {
    public JobDetails() {
    }
    public void setID(String p0) {
    }
    public void setType(solsario.adm.dimensions.objects.Type p0) {
    }
}
