package com.fenmemex.dmfile.filelock;

/**
 * An exclusive lock on a file of the personal library cache, held through the file system so
 * that other processes see it too.
 */
public interface PLCDFileLock {

    /** Tries once to take the lock, without waiting; isLocked() tells whether it was taken. */
    void tryLock();

    boolean isLocked();

    /**
     * Whether the last tryLock() could open the lock file: true while it is open, whether or not
     * the lock was taken (another holder may have it); false when the file could not be created
     * or opened, and after release().
     */
    boolean isValid();

    /** The lock file is deleted when the lock is released. */
    void deleteOnClose();

    /** Releases the lock (if held) and closes the lock file. */
    void release();

    /** Lock modes. */
    public interface LockType {
        /** Several holders at a time. */
        int SHARED = 1;
        /** One holder only. */
        int EXCLUSIVE = 2;
    }
}
