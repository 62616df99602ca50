package com.fenmemex.dmnet.delta;

public interface IDeltaSink {
    void peek(com.fenmemex.dmnet.delta.DeltaBuffer.DeltaBufferData p0);
    void unblock();
    void close();
    boolean valid();
    String err();
    com.fenmemex.dmnet.delta.DeltaEngine.deltaRC push(com.fenmemex.dmnet.delta.DeltaBuffer.DeltaBufferData p0);
}
