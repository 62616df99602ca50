package com.fenmemex.dmnet.delta;

public class DeltaFileWindow {
    public DeltaFileWindow() {
    }
    public static com.fenmemex.dmnet.delta.IDeltaFileWindow getFileWindow(String p0, int p1, boolean p2) {
        return null;
    }
}
