package com.fenmemex.dmnet;

public class RPCArg {
    public RPCArg() {
    }
    public static com.fenmemex.dmnet.RPCArg[] toInt64Inargs(com.fenmemex.dmnet.LCNetClnt p0, long[] p1) {
        return null;
    }
}
