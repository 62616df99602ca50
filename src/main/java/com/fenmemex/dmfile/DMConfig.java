package com.fenmemex.dmfile;

public class DMConfig {
    public DMConfig() {
    }
    public static com.fenmemex.dmfile.DMConfig getInstance() {
        return null;
    }
    public static int getDefaultIntegerSymbol(String p0) {
        return 0;
    }
    public static int getIntegerSymbol(String p0) {
        return 0;
    }
    public static boolean getBooleanSymbol(String p0) {
        return false;
    }
    public static long getLongSymbol(String p0) {
        return 0L;
    }
    public String getDefaultPLCDCacheDirectory() {
        return null;
    }
    public static String getDefaultSymbol(String p0) {
        return null;
    }
    public Boolean getRemoteBooleanSymbol(String p0, String p1) {
        return null;
    }
    public String getRemoteSymbol(String p0, String p1) {
        return null;
    }
    public void changeProperty(String p0, String p1, boolean p2) {
    }
    public static boolean getBooleanSymbol(String p0, boolean p1) {
        return false;
    }
    public static int getIntegerSymbol(String p0, int p1) {
        return 0;
    }
    public void addConfigChangeListener(com.fenmemex.dmnet.plcd.PLCDManagerImpl p0) {
    }
    public void addRemoteProperty(String p0, String p1, String p2) {
    }
    public void removeConfigChangeListener(com.fenmemex.dmnet.plcd.PLCDManagerImpl p0) {
    }
    public String getSymbol(String p0) {
        return null;
    }

    public interface CFGConnectionReloadedEvent {
        String getConnectionSpec();
    }

    public interface CFGLocalPropertyChangeEvent {
    }
}
