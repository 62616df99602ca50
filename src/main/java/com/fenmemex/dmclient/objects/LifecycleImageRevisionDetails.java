package com.fenmemex.dmclient.objects;

public interface LifecycleImageRevisionDetails {
    String getFilename();
    String getRevision();
}
