/*
 * removeBranch drops every branch whose name matches, not only the first one, and leaves the other
 * branches in place.
 */
package com.fenmemex.dmclient.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ItemReplicationConfigurationDetailsTest {

    @Test
    void removeBranchDropsEveryBranchOfThatName() {
        ItemReplicationConfigurationDetails details = new ItemReplicationConfigurationDetails();
        VersionBranch fake = () -> "ALL_LOCAL_BRANCHES_FAKE";
        details.addBranch(fake);
        details.addBranch(() -> "MAIN");
        // This branch is a different object with the same name as the first, so names, not
        // identity, decide which branches go.
        details.addBranch(() -> "ALL_LOCAL_BRANCHES_FAKE");

        assertTrue(details.containsBranch("ALL_LOCAL_BRANCHES_FAKE"));
        details.removeBranch("ALL_LOCAL_BRANCHES_FAKE");

        assertFalse(details.containsBranch("ALL_LOCAL_BRANCHES_FAKE"));
        // Of the three branches, two share the removed name, so only "MAIN" stays.
        assertEquals(1, details.getBranches().size());
        assertTrue(details.containsBranch("MAIN"));
    }
}
