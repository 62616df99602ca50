package com.fenmemex.dmclient.api;

public class ItemLockInfoImpl {
    public ItemLockInfoImpl() {
    }
    public ItemLockInfoImpl(solsario.adm.dimensions.server.drs.objects.DariusItemLockInfo p0, String p1) {
    }
}
