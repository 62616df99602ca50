package com.fenmemex.dmclient.objects;

public class RequestReplicationConfigurationDetails implements com.fenmemex.dmclient.objects.ReplicationConfigurationDetails {
    public RequestReplicationConfigurationDetails() {
    }
    public RequestReplicationConfigurationDetails(com.fenmemex.dmclient.objects.RequestReplicationConfiguration p0) {
    }
    public java.util.List getRequestTypes() {
        return null;
    }
    public String getName() {
        return null;
    }
    public String getDescription() {
        return null;
    }
    public boolean getEnabled() {
        return false;
    }
}
