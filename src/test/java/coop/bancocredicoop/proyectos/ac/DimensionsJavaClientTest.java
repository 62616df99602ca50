/*
 * Runs the client's main in-process with System.out and System.err swapped for buffers, then
 * checks the captured text. Help prints usage with an example, and an unknown option or a missing
 * -cmd prints a parse error and usage without connecting. A login against a StandInServer, or
 * against a port with nothing listening, ends in the generic failure line.
 */
package coop.bancocredicoop.proyectos.ac;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

import com.fenmemex.dmclient.api.DimensionsConnectionDetails;
import com.fenmemex.dmclient.api.DimensionsConnectionManager;
import com.fenmemex.dmclient.api.LicenseException;

import dmserver.StandInServer;

/**
 * Runs the program's main as a user would, reading what it prints.
 */
class DimensionsJavaClientTest {

    /**
     * Text captured from the last run; run replaces both fields.
     */
    private String out;
    private String err;

    private void run(String... args) throws Exception {
        // The options are static and JCommander never clears a flag, so an earlier -help would
        // stay set: each run starts from the state of a fresh JVM.
        Field help = DimensionsJavaClient.class.getDeclaredField("help");
        help.setAccessible(true);
        help.set(null, false);
        // The previous streams are restored in finally, so a main that throws cannot leave the
        // JVM's output redirected for later tests.
        PrintStream oldOut = System.out;
        PrintStream oldErr = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        // Both capture streams autoflush.
        System.setOut(new PrintStream(outBytes, true));
        System.setErr(new PrintStream(errBytes, true));
        try {
            DimensionsJavaClient.main(args);
        } finally {
            System.setOut(oldOut);
            System.setErr(oldErr);
        }
        out = outBytes.toString();
        err = errBytes.toString();
    }

    /**
     * Every option is given, including a command; only the port changes between tests.
     */
    private void runLogin(int port) throws Exception {
        run("-host", "localhost:" + port, "-dbname", "cm_typical", "-dsn", "dim14", "-user", "dmsys",
                "-pass", "secret", "-cmd", "UPDATE /RECURSIVE");
    }

    @Test
    void helpShowsUsageAndExample() throws Exception {
        run("-help");
        assertTrue(out.contains("Usage: dm-java-cli"), out);
        assertTrue(out.contains("-cmd"), out);
        assertTrue(out.contains("Example:"), out);
    }

    @Test
    void unknownOptionShowsParseErrorThenUsageWithoutConnecting() throws Exception {
        run("-bogus", "x");
        assertTrue(err.contains("-bogus"), err);
        assertTrue(out.contains("Usage: dm-java-cli"), out);
        // The absence of any "Connection to API" line shows main stopped before trying to connect.
        assertFalse(out.contains("Connection to API"), out);
    }

    @Test
    void missingCommandShowsParseErrorThenUsageWithoutConnecting() throws Exception {
        // Every option except -cmd is given, so the parse error names -cmd.
        run("-host", "localhost:1", "-dbname", "cm_typical", "-dsn", "dim14", "-user", "dmsys", "-pass", "secret");
        assertTrue(err.contains("-cmd"), err);
        assertTrue(out.contains("Usage: dm-java-cli"), out);
        assertFalse(out.contains("Connection to API"), out);
    }

    @Test
    void loginAgainstStandInEndsAtLicenceCheck() throws Exception {
        try (StandInServer server = new StandInServer(0)) {
            server.start();
            runLogin(server.getPort());
            assertTrue(out.contains("Connection to API failed: exception occured."), out);
            // No "Result:" line appears because the login never completes.
            assertFalse(out.contains("Result:"), out);
            // main prints no exception: the same details, given to the manager, show where it ended
            DimensionsConnectionDetails details = new DimensionsConnectionDetails();
            details.setServer("localhost:" + server.getPort());
            details.setDbName("cm_typical");
            details.setDbConn("dim14");
            details.setUsername("dmsys");
            details.setPassword("secret");
            // The manager throws LicenseException for the same details, placing the failure at the
            // licence check.
            assertThrows(LicenseException.class, () -> DimensionsConnectionManager.getConnection(details));
        }
    }

    @Test
    void loginWithNoServerListeningFails() throws Exception {
        int port;
        // Opening and then closing a socket on port 0 yields a port on which nothing is listening
        // afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        runLogin(port);
        assertTrue(out.contains("Connection to API failed: exception occured."), out);
    }
}
