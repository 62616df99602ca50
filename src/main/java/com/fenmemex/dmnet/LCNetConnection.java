package com.fenmemex.dmnet;

/**
 * What the request handler needs of the connection a server request arrived on.
 */
public interface LCNetConnection {

    /** Collects the messages that go back to the server with the answer to its request. */
    com.fenmemex.dmfile.MSGErrHandler getRPCSrvErrorHandler();

    com.fenmemex.dmnet.RPCReqHandler getRPCReqHandler();

    /** The client switches (BaseSession.CLIENT_SWITCH_*) set on the connection. */
    int getClientSwitches();
}
