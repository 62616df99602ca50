package com.fenmemex.dmclient.api;

public interface PreservationRule extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getTypeName();
}
