package com.fenmemex.dmnet.plcd;

import com.fenmemex.dmnet.FileRequest;

/**
 * The client's persistent local cache of item library files (plcd): cached versions are kept
 * by item spec uid (sid) and file version, staged before they are committed, and purged to a
 * size limit.
 */
public interface PLCDManager {

    /**
     * Result of a cache lookup.
     */
    public enum PLCDFindResult {
        /** No version of the item is cached near the one asked for. */
        NOT_FOUND,
        /** The version asked for is cached. */
        EXACT_MATCH,
        /** Another version of the item is cached. */
        PARTIAL_MATCH
    }

    /**
     * The cached file a lookup found.
     */
    public static class FoundFileInfo {
        /** Version of the cached file; 0 when none was found. */
        public int fileVersion;
        /** Path of the cached file; empty when none was found. */
        public String fileName;

        public FoundFileInfo() {
        }
    }

    /** Returns whether the cache is configured on and set up without errors. */
    boolean isEnabled();

    /** Purges the cache down to its size limit; returns whether files were purged. */
    boolean purge(boolean forceTimeout);

    /** Returns whether the requested file is not eligible for the cache. */
    boolean isExcluded(FileRequest fr);

    /** Returns whether the requested file version is cached. */
    boolean isCached(FileRequest fr);

    /** Returns whether deltas against cached files may be used. */
    boolean isDeltaEnabled();

    /** Returns whether this manager holds the cache's shared lock. */
    boolean isLocked();

    /** Copies a file into the cache as version ver of item sid, if the crc matches. */
    void add(long sid, int ver, String filename, int crc);

    /** Looks for the cached version of item sid nearest to ver and fills out with it. */
    PLCDFindResult find(long sid, int ver, FoundFileInfo out);

    /** Releases the lock and stops listening to configuration changes. */
    void close();

    /** Tries to take the cache's shared lock; returns whether it is held. */
    boolean tryLock();

    /** Releases the cache's shared lock. */
    void unlock();

    /** Returns the path of the lock file of a staged version. */
    String getStagedLockFilePath(long sid, int ver);

    /** Returns the path of a staged version's data file. */
    String getStagedDataFilePath(long sid, int ver);

    /** Returns the path of a cached version's data file. */
    String getPlcdDataFilePath(long sid, int ver);

    /** Moves a staged version into the cache; returns whether it succeeded. */
    boolean commitStaged(long sid, int ver);

    /** Returns the cache directory, or null when there is none. */
    String getCacheDirectoryPath();
}
