/*
 * Sends command lines through the object factory to the local server on a port picked at start.
 * Successful answers start with "SUCCESS: " and name their command, and different commands get
 * different answers. A quoted value may contain '@'-escaped quotes and still parse as one
 * qualifier. A line holding only a qualifier comes back as a plain DimensionsRuntimeException
 * whose message starts with "ERROR: ".
 */
package com.fenmemex.dmclient.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import com.fenmemex.dmnet.DmClntConnectionSpec;
import com.fenmemex.dmnet.LCNetClnt;

import dmserver.StandInServer;
import solsario.adm.dimensions.session.BaseSession;

/**
 * runCommand behind the licence check: the stand-in refuses every licence, so the test places an
 * open connection to it into the session itself, as a logged-in session would hold it.
 */
class RunCommandTest {

    /**
     * The server string joins host and the port the server was given, since port 0 lets the system
     * choose one.
     */
    private static DimensionsConnectionDetails details(int port) {
        DimensionsConnectionDetails details = new DimensionsConnectionDetails();
        details.setServer("localhost:" + port);
        details.setDbName("cm_typical");
        details.setDbConn("dim14");
        details.setUsername("dmsys");
        details.setPassword("secret");
        return details;
    }

    /**
     * getDeclaredField sees only fields declared on the object's own runtime class, so a renamed
     * field throws NoSuchFieldException.
     */
    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    void runCommandReturnsTheServersAnswer() throws Exception {
        try (StandInServer server = new StandInServer(0)) {
            server.start();
            // The spec carries the host, port and credentials that LCNetClnt.newConnection needs
            // to open the connection.
            DmClntConnectionSpec cs = new DmClntConnectionSpec();
            cs.setRemoteHost("localhost");
            cs.setRemotePort(server.getPort());
            cs.setRemoteAuthUser("dmsys");
            cs.setRemoteAuthPassword("secret");
            BaseSession session = new BaseSession();
            // The open connection goes into the session and the session into the connection, so
            // runCommand finds a session without login being called.
            setField(session, "conn_", LCNetClnt.newConnection(cs));
            DimensionsConnectionImpl connection = new DimensionsConnectionImpl(details(server.getPort()));
            setField(connection, "session", session);

            DimensionsObjectFactory factory = connection.getObjectFactory();
            String update = factory.runCommand("UPDATE /USER_DIRECTORY=\"/tmp/w\" /RECURSIVE").getMessage();
            String deliver = factory.runCommand("DELIVER /STREAM=QLARIUS:JAVA_BRANCHA_STR").getMessage();
            assertTrue(update.startsWith("SUCCESS: "), update);
            assertTrue(update.contains("UPDATE"), update);
            assertTrue(deliver.contains("DELIVER"), deliver);
            assertNotEquals(update, deliver);
            // quoted values escape a quote with the escape character ('@'); a backslash is plain text
            String quoted = factory.runCommand("UPDATE /USER_DIRECTORY=\"C:\\work\\\" /COMMENT=\"say @\"hi@\"\"").getMessage();
            assertTrue(quoted.contains("/USER_DIRECTORY, /COMMENT and 0 parameters"), quoted);

            DimensionsRuntimeException rejected = assertThrows(DimensionsRuntimeException.class,
                    () -> factory.runCommand("/RECURSIVE"));
            // The exact class is compared so that a subclass of DimensionsRuntimeException would
            // fail the test.
            assertEquals(DimensionsRuntimeException.class, rejected.getClass());
            assertTrue(rejected.getMessage().startsWith("ERROR: "), rejected.getMessage());
        }
    }
}
