package com.fenmemex.dmnet;

public class PLCDTransferMonitor {
    public PLCDTransferMonitor() {
    }
    public PLCDTransferMonitor(com.fenmemex.dmfile.progress.ProgressListener p0, java.util.List<com.fenmemex.dmnet.FileRequest> p1) {
    }
    public void startStateUnit(int p0) {
    }
    public void endStateUnit(int p0, int p1) {
    }
}
