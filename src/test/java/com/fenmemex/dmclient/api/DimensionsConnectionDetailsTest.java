/*
 * Checks equality rules of DimensionsConnectionDetails. A clone equals the original and has the
 * same hash code. The SSO token and the password take no part in equals, but the database name
 * does. The user name counts in equals and is left out of equalsIgnoreUser and hashCode.
 */
package com.fenmemex.dmclient.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DimensionsConnectionDetailsTest {

    /**
     * Every field but the user name is fixed, so two details built with different names differ
     * only in the user.
     */
    private static DimensionsConnectionDetails details(String user) {
        DimensionsConnectionDetails details = new DimensionsConnectionDetails();
        details.setServer("localhost:671");
        details.setDbName("cm_typical@dim14");
        details.setDbConn("dim14");
        details.setUsername(user);
        details.setPassword("secret");
        return details;
    }

    @Test
    void clonesCompareByLoginIdentityAndUserOnlyMattersToEquals() throws Exception {
        DimensionsConnectionDetails original = details("dmsys");
        DimensionsConnectionDetails copy = (DimensionsConnectionDetails) original.clone();
        assertEquals(original, copy);
        assertEquals(original.hashCode(), copy.hashCode());

        // the connection updates its own copy after login; the caller's details stay as they were
        copy.setSSOToken("token");
        // After the password is cleared and a token is set, the copy still equals the original, so
        // neither value is compared.
        copy.setPassword(null);
        assertEquals(original, copy);
        // Giving the copy a different database name breaks equality, and the original keeps its
        // own name, so the clone holds its own value.
        copy.setDbName("CM_TYPICAL");
        assertNotEquals(original, copy);
        assertEquals("cm_typical@dim14", original.getDbName());

        DimensionsConnectionDetails otherUser = details("jdoe");
        assertNotEquals(original, otherUser);
        assertTrue(original.equalsIgnoreUser(otherUser));
        // Two users give the same hash code, so the hash leaves the user out, in line with
        // equalsIgnoreUser treating them as equal.
        assertEquals(original.hashCode(), otherUser.hashCode());
    }
}
