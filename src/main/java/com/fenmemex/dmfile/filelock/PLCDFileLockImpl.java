package com.fenmemex.dmfile.filelock;

public class PLCDFileLockImpl implements com.fenmemex.dmfile.filelock.PLCDFileLock {
    public PLCDFileLockImpl() {
    }
    public PLCDFileLockImpl(String p0) {
    }
    public void tryLock() {
    }
    public boolean isLocked() {
        return false;
    }
    public void deleteOnClose() {
    }
    public void release() {
    }
}
