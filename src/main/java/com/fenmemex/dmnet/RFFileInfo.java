package com.fenmemex.dmnet;

/**
 * The file information of a file request, serialized into a transfer request.
 */
public interface RFFileInfo
{
    /**
     * Returns the information serialized as bytes in the given layout (callers pass 4).
     */
    byte[] toBuffer(int layout);

    int getFileFormat();
}
