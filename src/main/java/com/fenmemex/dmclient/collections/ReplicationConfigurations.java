package com.fenmemex.dmclient.collections;

public interface ReplicationConfigurations {
}
