package com.fenmemex.dmnet.plcd;

public class PLCDPath {
    public PLCDPath() {
    }
    public PLCDPath(String p0) {
    }
    public String makeGlobalLockPath() {
        return null;
    }
    public String makeStagedLockFilePath(long p0, int p1) {
        return null;
    }
    public String makeStagedDataFilePath(long p0, int p1) {
        return null;
    }
    public String makeDataFilePath(long p0, int p1) {
        return null;
    }
    public com.fenmemex.dmnet.plcd.PLCDPath.PLCDFileInfo parse(java.io.File p0) {
        return null;
    }

    public interface PLCDFileInfo {
        com.fenmemex.dmnet.plcd.PLCDPath.PLCDFileType getFileType();
        Long getSid();
        int getVer();
    }

    public static enum PLCDFileType {
        PLCD_GLOBAL_LOCK, PLCD_INVALID, PLCD_STAGE_FILE;
    }
}
