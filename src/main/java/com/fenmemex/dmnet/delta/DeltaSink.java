package com.fenmemex.dmnet.delta;

public class DeltaSink {
    public DeltaSink() {
    }
    public static com.fenmemex.dmnet.delta.IDeltaSink newFileSink(String p0) {
        return null;
    }
}
