package com.fenmemex.dmnet;

/**
 * Answers the requests a server sends to the client while a call of the client waits for its
 * reply. A connection holds one handler (LCNetClnt.get/setRPCReqHandler), which may be swapped for
 * the length of a call, so that another connection's handler answers.
 */
public interface RPCReqHandler {

    /**
     * @param conn the connection the request arrived on; messages for the server go to its
     *        getRPCSrvErrorHandler()
     * @param funcno the RPC function number of the request
     * @param inargs the arguments of the request
     * @return the reply, or null when the function is not handled
     * @throws java.io.IOException when the connection fails while answering
     */
    RPCChannel.Reply handleRequest(LCNetConnection conn, int funcno, RPCArg[] inargs) throws java.io.IOException;
}
