package com.fenmemex.dmnet.delta;

public interface DeltaBuffer {

    public static class DeltaBufferData {
        public boolean more;
        public int len;
        public java.nio.ByteBuffer buf;
        public DeltaBufferData() {
        }
    }
}
