/*
 * Runs the main methods of DariusSuperQueryImpl and ClientSuperQuery against a local StandInServer
 * and checks the text they write to System.err. Before each test the server starts on a free port,
 * and its address and login go into system properties under the Options test names. After each
 * test the properties are cleared and the server closed, so each test gets a fresh server and
 * port.
 */
package solsario.adm.dimensions.server.query;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dmserver.StandInServer;
import solsario.adm.dimensions.util.Options;

/**
 * Runs the two manual-check mains against the stand-in, as the README does, and reads what they
 * print through Debug.
 */
class SuperQueryManualCheckTest {

    private StandInServer server;

    @BeforeEach
    void startServer() throws Exception {
        // Port 0 lets the system choose a free port; getPort then gives the real one for the
        // TEST_PORT property.
        server = new StandInServer(0);
        server.start();
        System.setProperty(Options.TEST_HOST, "localhost");
        System.setProperty(Options.TEST_PORT, String.valueOf(server.getPort()));
        System.setProperty(Options.TEST_USER, "dmsys");
        System.setProperty(Options.TEST_PASSWORD, "secret");
    }

    @AfterEach
    void stopServer() throws Exception {
        System.clearProperty(Options.TEST_HOST);
        System.clearProperty(Options.TEST_PORT);
        System.clearProperty(Options.TEST_USER);
        System.clearProperty(Options.TEST_PASSWORD);
        server.close();
    }

    /**
     * Swaps System.err for an in-memory stream while the check runs and restores it in finally, so
     * a failing check cannot leave the stream redirected for later tests.
     */
    private static String printedBy(Runnable check) {
        PrintStream oldErr = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setErr(new PrintStream(bytes, true));
        try {
            check.run();
        } finally {
            System.setErr(oldErr);
        }
        return bytes.toString();
    }

    @Test
    void defaultOrderQueryPrintsServerRows() {
        String printed = printedBy(() -> DariusSuperQueryImpl.main(new String[0]));
        // the stand-in's rows echo the query's parameters: the class constant 2 travelled
        assertTrue(printed.contains("results:"), printed);
        assertTrue(printed.contains("class=2"), printed);
    }

    @Test
    void builtQueryPrintsItsSql() {
        // ClientSuperQuery builds its own query; its output must show the results header and the
        // attr(-218) term that query contains.
        String printed = printedBy(() -> ClientSuperQuery.main(new String[0]));
        assertTrue(printed.contains("results:"), printed);
        assertTrue(printed.contains("attr(-218)"), printed);
    }
}
