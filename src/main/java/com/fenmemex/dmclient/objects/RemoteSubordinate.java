package com.fenmemex.dmclient.objects;

public interface RemoteSubordinate extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getSiteId();
}
