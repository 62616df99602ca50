package com.fenmemex.dmnet;

public class SDP {
    public SDP() {
    }
    public static void error(String p0, Throwable p1) {
    }
    public static void trace(boolean p0, String p1, String p2, Object p3, String p4, Object... p5) {
    }
    public static void trace(String p0, String p1, Object p2, String p3, Object... p4) {
    }
}
