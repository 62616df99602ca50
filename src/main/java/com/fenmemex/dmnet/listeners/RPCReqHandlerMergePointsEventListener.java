package com.fenmemex.dmnet.listeners;

/**
 * Listener told of each write merge point request the request handler receives.
 */
public interface RPCReqHandlerMergePointsEventListener
{
    /**
     * Called with the file name, the metadata and the flags of the request.
     */
    void fire(String filename, String metadata, int flag);
}
