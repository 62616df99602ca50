package com.fenmemex.dmnet.plcd;

public interface PLCDManager {
    boolean isEnabled();
    boolean purge(boolean p0);
    boolean isExcluded(com.fenmemex.dmnet.FileRequest p0);
    boolean isCached(com.fenmemex.dmnet.FileRequest p0);
    boolean isDeltaEnabled();
    boolean isLocked();
    void add(long p0, int p1, String p2, int p3);
    com.fenmemex.dmnet.plcd.PLCDManager.PLCDFindResult find(long p0, int p1, com.fenmemex.dmnet.plcd.PLCDManager.FoundFileInfo p2);
    void close();
    boolean tryLock();
    void unlock();
    String getStagedLockFilePath(long p0, int p1);
    String getStagedDataFilePath(long p0, int p1);
    String getPlcdDataFilePath(long p0, int p1);
    boolean commitStaged(long p0, int p1);
    String getCacheDirectoryPath();

    public static class FoundFileInfo {
        public int fileVersion;
        public String fileName;
        public FoundFileInfo() {
        }
    }

    public interface PLCDFindResult {
        com.fenmemex.dmnet.plcd.PLCDManager.PLCDFindResult NOT_FOUND = null;
        com.fenmemex.dmnet.plcd.PLCDManager.PLCDFindResult EXACT_MATCH = null;
        com.fenmemex.dmnet.plcd.PLCDManager.PLCDFindResult PARTIAL_MATCH = null;
    }
}
