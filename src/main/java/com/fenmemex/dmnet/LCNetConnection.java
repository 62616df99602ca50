package com.fenmemex.dmnet;

public interface LCNetConnection {
    com.fenmemex.dmfile.MSGErrHandler getRPCSrvErrorHandler();
    com.fenmemex.dmnet.RPCReqHandler getRPCReqHandler();
    int getClientSwitches();
}
