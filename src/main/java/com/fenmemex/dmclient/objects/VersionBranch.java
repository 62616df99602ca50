package com.fenmemex.dmclient.objects;

public interface VersionBranch extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getName();
}
