package com.fenmemex.dmclient.api;

public interface ItemLockInfoHandler {
    void handleItemLockInfo(com.fenmemex.dmclient.api.ItemLockInfoImpl p0);
}
