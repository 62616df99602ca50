package com.fenmemex.dmfile.utility;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Helpers on byte buffers.
 */
public class Bytes {

    public Bytes() {
    }

    /** Sets the position of the buffer to 0. */
    public static void rewind(ByteBuffer buf) {
        ((Buffer) buf).rewind();
    }

    /**
     * A buffer sharing the length bytes of buf starting at offset (absolute index); buf itself is
     * unchanged.
     */
    public static ByteBuffer slice(ByteBuffer buf, int offset, int length) {
        ByteBuffer dup = buf.duplicate();
        ((Buffer) dup).limit(offset + length);
        ((Buffer) dup).position(offset);
        return dup.slice();
    }
}
