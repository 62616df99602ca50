package com.fenmemex.dmfile;

import java.io.File;

/**
 * Called by the directory scanners for each entry found.
 */
public interface DirectoryScannerFileCallback {

    /**
     * @param parentPath the directory holding the entry
     * @param file the entry
     * @return 0 to go on scanning, anything else to stop
     */
    int invoke(String parentPath, File file);
}
