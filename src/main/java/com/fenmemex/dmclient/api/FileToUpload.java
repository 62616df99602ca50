package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.FileToTransfer;

/**
 * A file of a transfer as the API hands it to callers. It wraps the transfer layer's
 * FileToTransfer: the transfer commands unwrap it before they run and wrap the results again, so a
 * caller that passed FileToUpload entries gets FileToUpload entries back.
 */
public class FileToUpload {

    private final FileToTransfer impl;

    /**
     * Wraps an existing transfer file.
     *
     * @param impl the transfer file; the commands reject a FileToUpload wrapping null
     */
    public FileToUpload(FileToTransfer impl) {
        this.impl = impl;
    }

    /**
     * @return the wrapped transfer file, with the server's answers for it after a command ran
     */
    public FileToTransfer getImpl() {
        return impl;
    }
}
