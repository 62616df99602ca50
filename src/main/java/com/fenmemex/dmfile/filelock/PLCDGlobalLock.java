package com.fenmemex.dmfile.filelock;

public interface PLCDGlobalLock {
    boolean isLocked();
    void release();
    boolean tryLock();
    long getLastTime();
    void setShouldUpdateLastTime(boolean p0);
}
