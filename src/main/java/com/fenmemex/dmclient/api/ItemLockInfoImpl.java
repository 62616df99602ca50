package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.server.drs.objects.DariusItemLockInfo;

/**
 * A lock on a file of a project, as handed to an ItemLockInfoHandler. It keeps the server's lock
 * record and the spec of the project the lock was queried in; it cannot be changed.
 */
public class ItemLockInfoImpl {

    private final DariusItemLockInfo details;
    private final String projectSpec;

    ItemLockInfoImpl(DariusItemLockInfo details, String projectSpec) {
        this.details = details;
        this.projectSpec = projectSpec;
    }

    /**
     * @return spec of the project the lock was queried in
     */
    public String getProjectSpec() {
        return projectSpec;
    }

    /**
     * @return the server's lock record
     */
    DariusItemLockInfo getDetails() {
        return details;
    }
}
