package com.fenmemex.dmfile.filelock;

public interface PLCDFileLock {
    void tryLock();
    boolean isLocked();
    void deleteOnClose();
    void release();

    public interface LockType {
        int SHARED = 0;
        int EXCLUSIVE = 0;
    }
}
