/*
 * Drives BaseSession through the steps that follow a granted licence, which the local
 * StandInServer never grants. The test opens an LCNetClnt connection itself and puts it in the
 * private conn_ field. It then calls, by reflection and in a fixed order, postLogIn, the two
 * version reads, setEscapeCharacter and four queryDefRootObj lookups. The session is registered
 * with DimSystem only while these run. The assertions then check the default objects built from
 * the login values alone: connection attributes, user, fallback zone, project and product, and the
 * absent network database.
 */
package solsario.adm.dimensions.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import com.fenmemex.dmnet.DmClntConnectionSpec;
import com.fenmemex.dmnet.LCNetClnt;

import dmserver.StandInServer;
import solsario.adm.dimensions.cmds.server.QuerySecurityZoneCmd;
import solsario.adm.dimensions.objects.DimConnection;
import solsario.adm.dimensions.objects.NetBaseDatabase;
import solsario.adm.dimensions.objects.Product;
import solsario.adm.dimensions.objects.SecurityZone;
import solsario.adm.dimensions.objects.User;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.system.DimSystem;
import solsario.adm.dimensions.util.Encoding;

/**
 * The login steps behind the licence check. The stand-in grants no licence, so the test places an
 * open connection to it into the session itself and runs the steps logInInternal takes after the
 * check. The stand-in holds no data: every default comes from the login values or the fallbacks.
 */
class BaseSessionPostLoginTest {

    /**
     * Looks up a private method by its exact parameter types, so a primitive needs int.class
     * rather than Integer.class. Whatever the method throws is rethrown unwrapped, so a failure
     * shows the session's own exception.
     */
    private static Object call(BaseSession session, String name, Class<?>[] types, Object... args) throws Exception {
        Method m = BaseSession.class.getDeclaredMethod(name, types);
        m.setAccessible(true);
        try {
            return m.invoke(session, args);
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }

    /**
     * Writes a private field directly; the name must match the declared field, or getDeclaredField
     * throws NoSuchFieldException.
     */
    private static void setField(BaseSession session, String name, Object value) throws Exception {
        Field f = BaseSession.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(session, value);
    }

    @Test
    void stepsAfterTheLicenceCheckLogInWithTheFallbacks() throws Exception {
        try (StandInServer server = new StandInServer(0)) {
            server.start();
            DmClntConnectionSpec cs = new DmClntConnectionSpec();
            cs.setRemoteHost("localhost");
            cs.setRemotePort(server.getPort());
            cs.setRemoteAuthUser("dmsys");
            cs.setRemoteAuthPassword("secret");
            cs.setRemoteAuthDBName("cm_typical");
            cs.setRemoteDBConnAlias("dim14");
            LCNetClnt conn = LCNetClnt.newConnection(cs);
            // Fails fast if the handshake did not connect, before any session step depends on the
            // channel.
            assertTrue(conn.connectedToDimensions());

            BaseSession session = new BaseSession();
            // Injecting the open connection into conn_ is what lets the reflective calls below
            // reach the server.
            setField(session, "conn_", conn);
            // '#' is set first so the later escape assertion proves setEscapeCharacter replaced it
            // with '@'. This setting is made through a static method, so it can carry over to
            // later tests in the same JVM.
            Encoding.setDimensionsEscapeChar('#');
            // Registration is paired with unregisterSession in finally, so a failing step does not
            // leave this session registered with DimSystem.
            DimSystem.getSystem().registerSession(session);
            try {
                // what logInInternal does once the licence check has passed
                call(session, "postLogIn", new Class<?>[] { String.class, String.class, String.class, String.class,
                        String.class, String.class, int.class },
                        null, "dmsys", "secret", "cm_typical", "dim14", "localhost", server.getPort());
                // Stops the test if the connection judged the server too old, before the version
                // fields are read.
                assertFalse(conn.isServerTooOld());
                // The string read for kind 1 is what getSchemaVersion returns at the end, "1"
                // here.
                setField(session, "schemaVersion", conn.rpcPcmsGetVersion(1));
                setField(session, "schemaRevision", conn.rpcPcmsGetVersion(3));
                call(session, "setEscapeCharacter", new Class<?>[0]);
                // Each lookup names the class of one default root object, with false as its flag;
                // getDefRootObj reads the results back below.
                Class<?>[] q = { Class.class, boolean.class };
                call(session, "queryDefRootObj", q, SecurityZone.class, false);
                call(session, "queryDefRootObj", q, WorkSet.class, false);
                call(session, "queryDefRootObj", q, Product.class, false);
                call(session, "queryDefRootObj", q, NetBaseDatabase.class, false);
                // Clearing the logged-out flag comes last. The assertion on it runs after the
                // connection is closed, so it reads the flag, not the connection.
                session.setIsLoggedOut(false);
            } finally {
                // The connection is closed (with false) even if a step throws. The assertions
                // after this block use only objects already built in the session.
                DimSystem.getSystem().unregisterSession();
                conn.close(false);
            }

            assertFalse(session.isLoggedOut());
            // The DimConnection object holds the login values: osuser is the user, dbuser the
            // database name, two_task the alias, and pcms_host is "host:port".
            AdmObject dimConn = session.getDefRootObj(DimConnection.class);
            assertEquals("dmsys", dimConn.getAttrValue("-AdmAttrNames.dimconn_osuser"));
            assertEquals("cm_typical", dimConn.getAttrValue("-AdmAttrNames.dimconn_dbuser"));
            assertEquals("dim14", dimConn.getAttrValue("-AdmAttrNames.dimconn_two_task"));
            assertEquals("localhost:" + server.getPort(), dimConn.getAttrValue("-AdmAttrNames.dimconn_pcms_host"));
            // The user's id is the login user upper-cased: "dmsys" becomes "DMSYS".
            assertEquals("DMSYS", session.getDefRootObj(User.class).getId());

            // the symbol is not defined on the stand-in: '@' escapes
            assertEquals("\"a@\"b\"", Encoding.escapeDMCLI("a\"b"));
            // a zone with no visible product, no default project or product, no network database
            AdmObject zone = session.getDefRootObj(SecurityZone.class);
            // With no data on the server, the zone still exists and its visible products are an
            // empty list rather than null.
            assertNotNull(zone);
            assertEquals(Collections.emptyList(), zone.getAttrValue(QuerySecurityZoneCmd.VISIBLE_PRODUCTS));
            AdmObject project = session.getDefRootObj(WorkSet.class);
            // The project falls back to $GENERIC:$GLOBAL, a product:id spec whose two halves are
            // also its product and id attributes; no user directory is set.
            assertEquals("$GENERIC:$GLOBAL", project.getAdmSpec().getSpec());
            assertEquals("$GENERIC", project.getAttrValue("-AdmAttrNames.product_name"));
            assertEquals("$GLOBAL", project.getAttrValue("-AdmAttrNames.id"));
            assertNull(project.getAttrValue("-AdmAttrNames.wset_user_dir"));
            assertEquals("$GENERIC", session.getDefRootObj(Product.class).getAdmSpec().getSpec());
            // Without a network database the lookup yields null; there is no fallback object as
            // there is for project and product.
            assertNull(session.getDefRootObj(NetBaseDatabase.class));
            assertEquals("1", session.getSchemaVersion());
        }
    }
}
