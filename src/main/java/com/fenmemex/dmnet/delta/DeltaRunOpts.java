package com.fenmemex.dmnet.delta;

public class DeltaRunOpts {
    public DeltaRunOpts() {
    }
    public void add(String p0, int p1) {
    }
}
