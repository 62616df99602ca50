package com.fenmemex.dmnet.delta;

public class DeltaEngine {
    public DeltaEngine() {
    }
    public DeltaEngine(String p0, String p1, com.fenmemex.dmnet.delta.IDeltaSink p2) {
    }
    public void setBlocksize(int p0) {
    }
    public void setLibraryName(String p0) {
    }
    public void setMultiCrc(com.fenmemex.dmnet.MultiCrc16 p0) {
    }
    public void setOnlyInitialize() {
    }
    public com.fenmemex.dmnet.delta.DeltaRunOpts getRuntimeOptions() {
        return null;
    }
    public void setRuntimeOptions(com.fenmemex.dmnet.delta.DeltaRunOpts p0) {
    }
    public com.fenmemex.dmnet.delta.DeltaEngine.deltaRC process() {
        return null;
    }
    public boolean valid() {
        return false;
    }
    public String err() {
        return null;
    }
    public long[] getStats() {
        return null;
    }
    public void close() {
    }

    public interface deltaRC {
        com.fenmemex.dmnet.delta.DeltaEngine.deltaRC fail = null;
        com.fenmemex.dmnet.delta.DeltaEngine.deltaRC ok = null;
    }
}
