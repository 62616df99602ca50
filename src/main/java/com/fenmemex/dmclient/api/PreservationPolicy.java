package com.fenmemex.dmclient.api;

public interface PreservationPolicy extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getName();
}
