package com.fenmemex.dmnet.delta;

public class DeltaSinkBlock implements com.fenmemex.dmnet.delta.IDeltaSink {
    public DeltaSinkBlock() {
    }
    public DeltaSinkBlock(int p0) {
    }
    public void peek(com.fenmemex.dmnet.delta.DeltaBuffer.DeltaBufferData p0) {
    }
    public void unblock() {
    }
    public void close() {
    }
    public boolean valid() {
        return false;
    }
    public String err() {
        return null;
    }
    public com.fenmemex.dmnet.delta.DeltaEngine.deltaRC push(com.fenmemex.dmnet.delta.DeltaBuffer.DeltaBufferData p0) {
        return null;
    }
}
