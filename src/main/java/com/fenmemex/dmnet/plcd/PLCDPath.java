package com.fenmemex.dmnet.plcd;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Names of the files in a plcd cache directory, and the reverse: what a file there is.
 * <p>
 * All files sit directly in the cache directory:
 * <ul>
 * <li><code>plcd.lock</code> - the global lock;</li>
 * <li><code>SID-VER.plcd</code> - version VER of the item with spec uid SID;</li>
 * <li><code>SID-VER.stage</code> and <code>SID-VER.stage.lock</code> - a version being copied in,
 * and its lock.</li>
 * </ul>
 * Anything else found there is invalid.
 */
public class PLCDPath {

    /**
     * What a file in the cache directory is.
     */
    public static enum PLCDFileType {
        /** The global lock file. */
        PLCD_GLOBAL_LOCK,
        /** A cached version. */
        PLCD_DATA_FILE,
        /** A staged version or its lock. */
        PLCD_STAGE_FILE,
        /** Not a plcd file. */
        PLCD_INVALID
    }

    /**
     * A file of the cache directory as its name describes it.
     */
    public interface PLCDFileInfo {
        /** Returns what the file is. */
        PLCDFileType getFileType();

        /** Returns the item spec uid, or null for the lock and invalid files. */
        Long getSid();

        /** Returns the file version, or 0 for the lock and invalid files. */
        int getVer();
    }

    static final String GLOBAL_LOCK_NAME = "plcd.lock";
    static final String DATA_SUFFIX = ".plcd";
    static final String STAGE_SUFFIX = ".stage";
    static final String STAGE_LOCK_SUFFIX = ".stage.lock";

    private static final Pattern FILE_NAME = Pattern.compile("(\\d{1,18})-(\\d{1,9})(\\.plcd|\\.stage|\\.stage\\.lock)");

    private final String cacheDir;

    /**
     * @param cacheDir the cache directory; null or empty gives empty paths
     */
    public PLCDPath(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** Returns the path of the global lock file, or "" without a cache directory. */
    public String makeGlobalLockPath() {
        return makePath(GLOBAL_LOCK_NAME);
    }

    /** Returns the path of the lock file of a staged version, or "" without a cache directory. */
    public String makeStagedLockFilePath(long sid, int ver) {
        return makePath(baseName(sid, ver) + STAGE_LOCK_SUFFIX);
    }

    /** Returns the path of a staged version, or "" without a cache directory. */
    public String makeStagedDataFilePath(long sid, int ver) {
        return makePath(baseName(sid, ver) + STAGE_SUFFIX);
    }

    /** Returns the path of a cached version, or "" without a cache directory. */
    public String makeDataFilePath(long sid, int ver) {
        return makePath(baseName(sid, ver) + DATA_SUFFIX);
    }

    /**
     * Tells what a file is from its name. Only the name counts, not the directory.
     */
    public PLCDFileInfo parse(File file) {
        String name = file.getName();
        if (GLOBAL_LOCK_NAME.equals(name)) {
            return new FileInfo(PLCDFileType.PLCD_GLOBAL_LOCK, null, 0);
        }
        Matcher m = FILE_NAME.matcher(name);
        if (!m.matches()) {
            return new FileInfo(PLCDFileType.PLCD_INVALID, null, 0);
        }
        long sid = Long.parseLong(m.group(1));
        int ver = Integer.parseInt(m.group(2));
        if (sid <= 0 || ver <= 0) {
            return new FileInfo(PLCDFileType.PLCD_INVALID, null, 0);
        }
        PLCDFileType type = DATA_SUFFIX.equals(m.group(3)) ? PLCDFileType.PLCD_DATA_FILE : PLCDFileType.PLCD_STAGE_FILE;
        return new FileInfo(type, Long.valueOf(sid), ver);
    }

    private static String baseName(long sid, int ver) {
        return sid + "-" + ver;
    }

    private String makePath(String name) {
        if (cacheDir == null || cacheDir.length() == 0) {
            return "";
        }
        return new File(cacheDir, name).getPath();
    }

    private static class FileInfo implements PLCDFileInfo {
        private final PLCDFileType type;
        private final Long sid;
        private final int ver;

        FileInfo(PLCDFileType type, Long sid, int ver) {
            this.type = type;
            this.sid = sid;
            this.ver = ver;
        }

        public PLCDFileType getFileType() {
            return type;
        }

        public Long getSid() {
            return sid;
        }

        public int getVer() {
            return ver;
        }
    }
}
