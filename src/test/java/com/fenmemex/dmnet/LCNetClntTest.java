/*
 * Exercises LCNetClnt against a StandInServer. The client logs in, reads the licence type, runs
 * two remote commands with a progress listener and sees a command without a verb rejected. The
 * second test plays the server on a raw ServerSocket and answers the login with a bad frame
 * header. There, newConnection must throw IOException and the client must close its socket, which
 * the fake server sees as the end of the stream.
 */
package com.fenmemex.dmnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

import dmserver.StandInServer;

class LCNetClntTest {

    @Test
    void loginThenRemoteCommandsRoundTrip() throws Exception {
        // Port 0 lets the system pick a free port, which getPort reports back.
        try (StandInServer server = new StandInServer(0)) {
            server.start();
            DmClntConnectionSpec cs = new DmClntConnectionSpec();
            cs.setRemoteHost("localhost");
            cs.setRemotePort(server.getPort());
            cs.setRemoteAuthUser("dmsys");
            cs.setRemoteAuthPassword("secret");
            LCNetClnt con = LCNetClnt.newConnection(cs);
            try {
                assertTrue(con.connectedToDimensions());
                assertEquals(0, con.getLicenseType());

                // the server's progress request, sent while the command waits, reaches the listener
                long[] total = { -1 };
                // The fourth argument records the total reported to the listener; the fifth is a
                // callback that answers false each time it is asked.
                RemoteCmdResult update = con.rpcPcmsRemoteCmd("UPDATE /USER_DIRECTORY=\"/tmp/w a\" /RECURSIVE", null, false,
                        t -> total[0] = t, () -> false);
                RemoteCmdResult deliver = con.rpcPcmsRemoteCmd("DELIVER /STREAM=P:S", null);
                assertNotNull(update.getSuccess());
                assertNotNull(deliver.getSuccess());
                // The two commands must produce distinct success values.
                assertNotEquals(update.getSuccess(), deliver.getSuccess());
                // total[0] starts at -1, so 3 shows the listener was called with the server's
                // figure.
                assertEquals(3, total[0]);

                // A text holding only a qualifier gives a null success, and the handler's text
                // mentions the missing verb.
                RemoteCmdResult rejected = con.rpcPcmsRemoteCmd("/RECURSIVE", null);
                assertNull(rejected.getSuccess());
                assertTrue(con.getErrorHandler().get().contains("verb"));
            } finally {
                // Closing in finally releases the connection even when an assertion fails.
                con.close(false);
            }
        }
    }

    @Test
    void loginThatFailsOnTheWireClosesTheSocket() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            // the "server" answers the login with a frame header of an unknown kind
            CompletableFuture<Socket> accepted = CompletableFuture.supplyAsync(() -> {
                try {
                    Socket s = server.accept();
                    // Every other header byte stays zero; only the byte at offset HEADER_KIND + 3
                    // is set.
                    byte[] header = new byte[RPC.HEADER_SIZE];
                    header[RPCChannel.HEADER_KIND + 3] = 7;
                    s.getOutputStream().write(header);
                    // The socket stays open and is returned so the test can read what the client
                    // sent.
                    return s;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            });
            DmClntConnectionSpec cs = new DmClntConnectionSpec();
            cs.setRemoteHost("localhost");
            cs.setRemotePort(server.getLocalPort());
            cs.setRemoteAuthUser("dmsys");
            assertThrows(IOException.class, () -> LCNetClnt.newConnection(cs));
            try (Socket s = accepted.get()) {
                // The timeout turns a client that never closes into a failed read instead of a
                // hang.
                s.setSoTimeout(5000);
                InputStream in = s.getInputStream();
                // the login request, then the end of the stream: the client closed its socket
                while (in.read() != -1) {
                }
            }
        }
    }
}
