package com.fenmemex.dmclient.objects;

public interface UploadExclusion extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getName();
}
