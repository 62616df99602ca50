package com.fenmemex.dmnet.plcd;

import com.fenmemex.dmfile.DMConfig;
import com.fenmemex.dmnet.LCNetClnt;
import com.fenmemex.dmnet.delta.DeltaBuffer;

/**
 * Produces data for the server one block per call, using the plcd cache.
 */
public interface PLCDCallback {

    /** Whether plcd tracing is on (DM_PLCD_TRACE). */
    boolean trc = DMConfig.getInstance().getBooleanSymbol("DM_PLCD_TRACE", false);

    /**
     * Fills data with the next block. A length of -1 means there is no more data.
     *
     * @param conn the connection the data is for
     * @param handle the server's handle of the transfer
     * @param data receives the block
     * @return 0 on success, non-zero on failure
     */
    int process(LCNetClnt conn, int handle, DeltaBuffer.DeltaBufferData data);

    /** Releases the files and buffers held. */
    void close();

    /** Returns false once a step has failed. */
    boolean valid();

    /** Returns the text of the last failure, or null. */
    String err();
}
