package solsario.adm.dimensions.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import dmserver.StandInServer;
import solsario.adm.dimensions.exception.DimLoginException;
import solsario.adm.exception.AdmException;

/**
 * The checks logInInternal makes on its arguments before and right after connecting: the
 * "DB@ALIAS" database name, the host text, and the licence the server grants.
 */
class BaseSessionLoginRulesTest {

    private static Throwable loginFailure(String host, String dbName) {
        return loginFailure(new BaseSession(), host, dbName);
    }

    private static Throwable loginFailure(BaseSession session, String host, String dbName) {
        AdmException e = assertThrows(AdmException.class, () -> session.logIn("dmsys", "secret", host,
                dbName, "dim14", null, null, (int[]) null, (String) null));
        return e.getCause();
    }

    @Test
    void databaseNameWithEmptyPartIsRejectedBeforeConnecting() {
        // no server listens on port 1: a rejected name never gets as far as connecting
        for (String dbName : new String[] { "@dim14", "cm_typical@" }) {
            Throwable cause = loginFailure("localhost:1", dbName);
            assertEquals(DimLoginException.class, cause.getClass(), dbName);
            assertTrue(cause.getMessage().startsWith("Invalid database name"), cause.getMessage());
        }
    }

    @Test
    void malformedHostIsRejectedBeforeConnecting() {
        Throwable cause = loginFailure("localhost:port", "cm_typical");
        assertEquals(DimLoginException.class, cause.getClass());
        assertTrue(cause.getMessage().startsWith("Invalid server name string format"), cause.getMessage());
    }

    @Test
    void splitDatabaseNameReachesTheLicenceCheck() throws Exception {
        try (StandInServer server = new StandInServer(0)) {
            server.start();
            BaseSession session = new BaseSession();
            Throwable cause = loginFailure(session, "localhost:" + server.getPort(), "cm_typical@dim14");
            assertEquals(DimLicenseException.class, cause.getClass());
            assertEquals("No license was returned.", cause.getMessage());
            // the refused login closes the connection it opened
            assertNull(session.getConnection());
        }
    }
}
