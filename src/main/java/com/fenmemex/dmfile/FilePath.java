package com.fenmemex.dmfile;

public class FilePath {
    public FilePath() {
    }
    public FilePath(String p0) {
    }
    public FilePath(String p0, int p1) {
    }
    public static int getOSType(String p0) {
        return 0;
    }
    public String getPathFront() {
        return null;
    }
    public String getFile() {
        return null;
    }
    public static char getDirSep(int p0) {
        return '\0';
    }
    public Object toOS(int p0, boolean p1) {
        return null;
    }
    public String getPathTail() {
        return null;
    }
    public static String getDirSepString(int p0) {
        return null;
    }
    public void makeDir() {
    }
    public com.fenmemex.dmfile.FilePath subtract(com.fenmemex.dmfile.FilePath p0) {
        return null;
    }
    public String toOS() {
        return null;
    }
    public static Object getThisDirSep() {
        return null;
    }
}
