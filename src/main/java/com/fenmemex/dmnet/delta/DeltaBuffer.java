package com.fenmemex.dmnet.delta;

import java.nio.ByteBuffer;

/**
 * Blocks of data passed between file windows, the delta engine and sinks.
 */
public interface DeltaBuffer {

    /**
     * One block of data. Unless a method says otherwise, the bytes of the block are those of buf
     * from its position to its limit.
     */
    public static class DeltaBufferData {
        /** False on the last block of a stream. */
        public boolean more;
        /** Number of bytes in the block; -1 at the end of a stream for some readers. */
        public int len;
        /** The bytes of the block. */
        public ByteBuffer buf;

        public DeltaBufferData() {
        }
    }
}
