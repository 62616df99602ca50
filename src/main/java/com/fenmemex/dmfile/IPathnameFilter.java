package com.fenmemex.dmfile;

/**
 * Decides which paths a walk or scan reports.
 */
public interface IPathnameFilter {

    /**
     * @param pathname the full path of a file or directory
     * @return true to report the path
     */
    boolean accept(String pathname);
}
