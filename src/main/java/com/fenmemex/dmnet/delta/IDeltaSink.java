package com.fenmemex.dmnet.delta;

/**
 * Receives a stream of blocks, for example the output of the delta engine.
 */
public interface IDeltaSink {

    /**
     * Takes the bytes of data.buf from its position to its limit (the position moves to the
     * limit). data.more false marks the last push of the stream.
     *
     * @return ok; blocked when the sink now holds a full block that must be taken with
     *         {@link #peek} and released with {@link #unblock} before more is pushed; fail when
     *         the bytes could not be taken
     */
    DeltaEngine.deltaRC push(DeltaBuffer.DeltaBufferData data);

    /**
     * Shows the block held, without releasing it: data.buf holds it from position 0, data.len
     * is its length, and data.more is false when it is the last block of the stream.
     */
    void peek(DeltaBuffer.DeltaBufferData data);

    /** Releases the block shown by {@link #peek}. */
    void unblock();

    /** Closes the sink; later pushes fail. */
    void close();

    /** Returns false once a push has failed. */
    boolean valid();

    /** Returns the text of the failure, or null. */
    String err();
}
