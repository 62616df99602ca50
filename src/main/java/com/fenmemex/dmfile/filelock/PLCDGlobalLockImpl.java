package com.fenmemex.dmfile.filelock;

public class PLCDGlobalLockImpl implements com.fenmemex.dmfile.filelock.PLCDGlobalLock {
    public PLCDGlobalLockImpl() {
    }
    public PLCDGlobalLockImpl(String p0, int p1) {
    }
    public boolean isLocked() {
        return false;
    }
    public void release() {
    }
    public boolean tryLock() {
        return false;
    }
    public long getLastTime() {
        return 0L;
    }
    public void setShouldUpdateLastTime(boolean p0) {
    }
}
