package com.fenmemex.dmnet.listeners;

public interface RPCReqHandlerMergePointsEventListener {
    void fire(String p0, String p1, int p2);
}
