package com.fenmemex.dmclient.api;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import dmserver.StandInServer;
import solsario.adm.dimensions.system.DimSystem;
import solsario.adm.dimensions.util.Options;

/**
 * The admin login through "Server.Login": the server host comes from Options, and the stand-in
 * refuses every licence, so the login ends at the licence check and leaves the admin logged out.
 */
class DatabaseAdminLoginTest {

    @Test
    void loginEndsAtTheLicenceCheckAndStaysLoggedOut() throws Exception {
        try (StandInServer server = new StandInServer(0)) {
            server.start();
            System.setProperty(Options.HOST, "localhost");
            System.setProperty(Options.PORT, String.valueOf(server.getPort()));

            // The constructor wraps an open connection; login needs a logout first.
            DimensionsDatabaseAdminImpl admin = new DimensionsDatabaseAdminImpl(null);
            admin.logout();

            assertThrows(LicenseException.class, () -> admin.login("dmsys", "secret", "cm_typical", "ws1", null));
            assertNull(DimSystem.getSystem().getSession());
            // Not refused as "already logged in": the failed login left the admin logged out.
            assertThrows(LicenseException.class, () -> admin.login("dmsys", "secret", "cm_typical", "ws1", null));
        } finally {
            System.clearProperty(Options.HOST);
            System.clearProperty(Options.PORT);
        }
    }
}
