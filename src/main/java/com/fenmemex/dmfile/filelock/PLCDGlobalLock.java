package com.fenmemex.dmfile.filelock;

/**
 * The lock of a whole personal library cache: users of the cache hold it shared, the purge
 * holds it exclusively. The lock file also records when the last purge ended.
 */
public interface PLCDGlobalLock {

    /** Tries once, without waiting, to take the lock. */
    boolean tryLock();

    boolean isLocked();

    /** Releases the lock; records the current time first when asked to (setShouldUpdateLastTime). */
    void release();

    /** The time recorded in the lock file, in seconds since the epoch; 0 when none. */
    long getLastTime();

    /** Whether release() records the current time. */
    void setShouldUpdateLastTime(boolean update);
}
