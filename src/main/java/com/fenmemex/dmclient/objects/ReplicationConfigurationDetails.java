package com.fenmemex.dmclient.objects;

public interface ReplicationConfigurationDetails extends com.fenmemex.dmclient.objects.DimensionsObjectDetails {
    String getName();
    String getDescription();
    boolean getEnabled();
}
