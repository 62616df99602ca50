package com.fenmemex.dmnet.delta;

/**
 * Reads a file block by block.
 */
public interface IDeltaFileWindow {

    /** Returns false once opening or reading the file has failed. */
    boolean valid();

    /** Returns the text of the failure, or null. */
    String err();

    /**
     * Reads the next block of up to size bytes into data: data.buf holds them from position 0
     * to its limit, and data.len is their number, 0 at the end of the file. A block shorter
     * than size is the last one.
     *
     * @return ok, or fail when the read failed
     */
    DeltaEngine.deltaRC read(DeltaBuffer.DeltaBufferData data, int size);

    /** Closes the file. */
    void close();
}
