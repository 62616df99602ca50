package com.fenmemex.dmclient.api;

public class UWPCmdHelper {
    public UWPCmdHelper() {
    }
    public UWPCmdHelper(com.fenmemex.dmclient.api.DimensionsConnectionImpl p0) {
    }
}
