/*
 * WorkAreaAdminUpdateDetails marks a field as updated once its setter is called, even with null.
 * It trims and upper-cases the name of the area to update and rejects a blank name. It leaves the
 * new name null until one is set.
 */
package com.fenmemex.dmclient.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class FileAreaAdminUpdateDetailsTest {

    @Test
    void onlySetParametersAreUpdatedEvenWhenSetToNull() {
        // " wa1 " is trimmed and upper-cased, so the area to update is named "WA1".
        WorkAreaAdminUpdateDetails details = new WorkAreaAdminUpdateDetails(" wa1 ");
        // Setting null still marks the description as updated, so an update can clear it; the
        // flag, not the value, says what changes.
        details.setDescription(null);
        details.setUserList(Arrays.asList("DMSYS"));

        assertTrue(details.isDescriptionUpdated());
        assertNull(details.getDescription());
        assertTrue(details.isUserListUpdated());
        assertEquals(Arrays.asList("DMSYS"), details.getUserList());
        assertFalse(details.isOwnerUpdated());
        assertFalse(details.isNetworkNodeUpdated());
        // The area is looked up under the collection's key; no rename was asked for.
        assertEquals("WA1", details.getFileAreaToUpdateName());
        assertNull(details.getName());
    }

    @Test
    void areaToUpdateMustBeNamed() {
        // A name of spaces only counts as blank and is refused when the object is built.
        assertThrows(IllegalArgumentException.class, () -> new WorkAreaAdminUpdateDetails("  "));
    }
}
