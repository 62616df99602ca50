package com.fenmemex.dmnet;

public class DMStringPool {
    public DMStringPool() {
    }
    public int cache(String p0) {
        return 0;
    }
    public Object data() {
        return null;
    }
}
