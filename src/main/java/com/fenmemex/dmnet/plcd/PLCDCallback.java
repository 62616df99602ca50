package com.fenmemex.dmnet.plcd;

public interface PLCDCallback {
    boolean trc = false;
    int process(com.fenmemex.dmnet.LCNetClnt p0, int p1, com.fenmemex.dmnet.delta.DeltaBuffer.DeltaBufferData p2);
    void close();
    boolean valid();
    String err();
}
