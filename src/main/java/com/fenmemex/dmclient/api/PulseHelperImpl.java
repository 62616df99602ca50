package com.fenmemex.dmclient.api;

public class PulseHelperImpl implements com.fenmemex.dmclient.api.PulseHelper {
    public PulseHelperImpl() {
    }
    public PulseHelperImpl(com.fenmemex.dmclient.api.DimensionsConnectionImpl p0) {
    }
}
