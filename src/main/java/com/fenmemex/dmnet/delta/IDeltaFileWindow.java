package com.fenmemex.dmnet.delta;

public interface IDeltaFileWindow {
    boolean valid();
    String err();
    com.fenmemex.dmnet.delta.DeltaEngine.deltaRC read(com.fenmemex.dmnet.delta.DeltaBuffer.DeltaBufferData p0, int p1);
    void close();
}
