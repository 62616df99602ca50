package com.fenmemex.dmfile.sync;

public interface SyncMode {
    com.fenmemex.dmfile.sync.SyncMode DETECT_RESOLUTIONS = null;
    com.fenmemex.dmfile.sync.SyncMode EXECUTE_RESOLUTIONS = null;
    com.fenmemex.dmfile.sync.SyncMode NON_INTERACTIVE = null;
    Object value();
}
