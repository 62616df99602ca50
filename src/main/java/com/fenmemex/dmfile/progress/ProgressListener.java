package com.fenmemex.dmfile.progress;

public interface ProgressListener {
    void start(long p0);
}
