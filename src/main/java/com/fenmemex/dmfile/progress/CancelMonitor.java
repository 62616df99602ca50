package com.fenmemex.dmfile.progress;

public interface CancelMonitor {
    boolean isCancelled();
}
