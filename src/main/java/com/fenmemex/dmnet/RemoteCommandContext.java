package com.fenmemex.dmnet;

public interface RemoteCommandContext {
    boolean isCancelled();
    com.fenmemex.dmfile.progress.CancelMonitor getCancelMonitor();
    void setCancelled(boolean p0);
    com.fenmemex.dmfile.progress.ProgressListener getProgressListener();
    void setListener(com.fenmemex.dmnet.PLCDTransferMonitor p0);
}
