package com.fenmemex.dmclient.api;

/**
 * Callback that receives the lock information of items one at a time, as a project's item lock
 * query streams it.
 */
public interface ItemLockInfoHandler {
    void handleItemLockInfo(ItemLockInfoImpl itemLockInfo);
}
