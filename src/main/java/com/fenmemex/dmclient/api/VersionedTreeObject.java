package com.fenmemex.dmclient.api;

public interface VersionedTreeObject {
    long getUid();
    String getName();
}
