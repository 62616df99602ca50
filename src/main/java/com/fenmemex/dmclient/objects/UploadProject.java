package com.fenmemex.dmclient.objects;

public interface UploadProject extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getName() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.collections.UploadExclusions getExclusions() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.collections.UploadInclusions getInclusions() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.UploadEnvironment getUploadEnvironment();
    String getOwingProductName() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    String getExtension();
}
