package com.fenmemex.dmfile;

import java.io.File;

/**
 * Platform codes of file systems, as FilePath uses them.
 */
public class FilePlatforms {

    /** Unix-like systems: '/' separator, case-sensitive names. */
    public static final int UNIX = 1;
    /** OpenVMS. Paths are handled with '/' like UNIX. */
    public static final int VMS = 2;
    /** Windows: '\' separator (a '/' is accepted too), drive letters, case-insensitive names. */
    public static final int WINDOWS = 6;
    /** Portable relative paths as the server writes them (relpath): '/' separator. */
    public static final int PORTABLE = 10;

    private static final int PLATFORM = File.separatorChar == '\\' ? WINDOWS : UNIX;

    public FilePlatforms() {
    }

    /** The platform code of the host this program runs on (UNIX or WINDOWS). */
    public static int getPlatform() {
        return PLATFORM;
    }
}
