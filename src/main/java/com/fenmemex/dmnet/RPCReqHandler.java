package com.fenmemex.dmnet;

public interface RPCReqHandler {
}
