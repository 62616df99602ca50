package com.fenmemex.dmfile;

import java.io.File;
import java.util.Arrays;

/**
 * Hands every entry of one directory (not below it), in name order, to a callback.
 */
public class SimpleDirectoryScanner {

    private final String dirname;
    private final MSGErrHandler errh;

    public SimpleDirectoryScanner(String dirname, MSGErrHandler errh) {
        this.dirname = dirname;
        this.errh = errh;
    }

    /**
     * @return false when the directory cannot be listed; true otherwise, also when the callback
     *         stopped the scan
     */
    public boolean scan(DirectoryScannerFileCallback callback) {
        File dir = new File(dirname);
        File[] list = dir.listFiles();
        if (list == null) {
            if (errh != null) {
                errh.add("MDHDMN4500010E", "Error: Unable to list directory \"%s\"", dirname);
            }
            return false;
        }
        Arrays.sort(list);
        for (File f : list) {
            if (callback.invoke(dir.getPath(), f) != 0) {
                break;
            }
        }
        return true;
    }
}
