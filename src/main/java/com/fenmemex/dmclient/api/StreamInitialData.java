package com.fenmemex.dmclient.api;

public class StreamInitialData {
    public StreamInitialData() {
    }
    public StreamInitialData(String p0, String p1, String p2) {
    }
}
