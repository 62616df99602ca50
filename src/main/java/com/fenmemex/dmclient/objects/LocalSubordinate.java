package com.fenmemex.dmclient.objects;

public interface LocalSubordinate extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getProjectId();
}
