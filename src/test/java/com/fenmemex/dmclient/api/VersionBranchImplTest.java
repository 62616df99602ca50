package com.fenmemex.dmclient.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import solsario.adm.dimensions.objects.Branch;

class VersionBranchImplTest {

    /** The pseudo branches a replication configuration lists are named by their placeholder. */
    @Test
    void pseudoBranchIsNamedByItsPlaceholder() {
        assertEquals("<ALL_LOCAL_BRANCHES>", new VersionBranchImpl(Branch.ALL_LOCAL_BRANCHES, null).getName());
    }
}
