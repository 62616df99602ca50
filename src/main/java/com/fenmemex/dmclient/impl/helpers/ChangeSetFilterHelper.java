package com.fenmemex.dmclient.impl.helpers;

public class ChangeSetFilterHelper {
    public ChangeSetFilterHelper() {
    }
    public static solsario.adm.dimensions.server.drs.objects.ChangeSetFilterDataHolder getChangeSetFilterDataHolder(com.fenmemex.dmclient.api.Filter p0, String p1) {
        return null;
    }
}
