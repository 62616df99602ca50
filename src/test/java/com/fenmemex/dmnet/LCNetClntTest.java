package com.fenmemex.dmnet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import dmserver.StandInServer;

class LCNetClntTest {

    @Test
    void loginThenRemoteCommandsRoundTrip() throws Exception {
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
                RemoteCmdResult update = con.rpcPcmsRemoteCmd("UPDATE /USER_DIRECTORY=\"/tmp/w a\" /RECURSIVE", null, false,
                        t -> total[0] = t, () -> false);
                RemoteCmdResult deliver = con.rpcPcmsRemoteCmd("DELIVER /STREAM=P:S", null);
                assertNotNull(update.getSuccess());
                assertNotNull(deliver.getSuccess());
                assertNotEquals(update.getSuccess(), deliver.getSuccess());
                assertEquals(3, total[0]);

                RemoteCmdResult rejected = con.rpcPcmsRemoteCmd("/RECURSIVE", null);
                assertNull(rejected.getSuccess());
                assertTrue(con.getErrorHandler().get().contains("verb"));
            } finally {
                con.close(false);
            }
        }
    }
}
