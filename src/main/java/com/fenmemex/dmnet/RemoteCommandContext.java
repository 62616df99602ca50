package com.fenmemex.dmnet;

import com.fenmemex.dmfile.progress.CancelMonitor;
import com.fenmemex.dmfile.progress.ProgressListener;

/**
 * The context of a remote command while it runs: its cancel monitor, progress listener and transfer
 * monitor.
 */
public interface RemoteCommandContext
{
    boolean isCancelled();
    CancelMonitor getCancelMonitor();
    void setCancelled(boolean cancelled);
    ProgressListener getProgressListener();
    void setListener(PLCDTransferMonitor monitor);
}
