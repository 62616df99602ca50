package com.fenmemex.dmfile;

import java.io.File;
import java.util.Arrays;

/**
 * Hands every entry of a directory tree to a callback: a directory before its content, in name
 * order. Symbolic links to directories are not followed.
 */
public class RecursiveDirectoryScanner {

    private final String dirname;
    private final MSGErrHandler errh;

    public RecursiveDirectoryScanner(String dirname, MSGErrHandler errh) {
        this.dirname = dirname;
        this.errh = errh;
    }

    /**
     * @return false when a directory of the tree cannot be listed; true otherwise, also when the
     *         callback stopped the scan
     */
    public boolean scan(DirectoryScannerFileCallback callback) {
        return scan(new File(dirname), callback) >= 0;
    }

    /** @return 0 to go on, 1 when stopped by the callback, -1 on an error */
    private int scan(File dir, DirectoryScannerFileCallback callback) {
        File[] list = dir.listFiles();
        if (list == null) {
            if (errh != null) {
                errh.add("MDHDMN4500010E", "Error: Unable to list directory \"%s\"", dir.getPath());
            }
            return -1;
        }
        Arrays.sort(list);
        for (File f : list) {
            if (callback.invoke(dir.getPath(), f) != 0) {
                return 1;
            }
            if (f.isDirectory() && !java.nio.file.Files.isSymbolicLink(f.toPath())) {
                int rc = scan(f, callback);
                if (rc != 0) {
                    return rc;
                }
            }
        }
        return 0;
    }
}
