package com.fenmemex.dmfile.progress;

/**
 * Told about the progress of a long operation.
 */
public interface ProgressListener {

    /**
     * The operation starts.
     *
     * @param total the amount of work to do (for example bytes or files), or -1 when unknown
     */
    void start(long total);
}
