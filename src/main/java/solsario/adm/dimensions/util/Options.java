package solsario.adm.dimensions.util;

import java.nio.charset.Charset;

import com.fenmemex.dmnet.RPC;

/**
 * Client settings read when a session connects to the server, and the settings of the manual
 * connection checks (the <code>getTest*</code> values).
 * <p>
 * Every value is read from a Java system property when it is asked for, so a
 * <code>-Dname=value</code> on the command line or a <code>System.setProperty</code> before the
 * login takes effect. A property that is unset or empty gives the default named on its getter.
 * Only the character encoding can also be set in code, through {@link #setCharEncoding(String)},
 * which takes precedence over its property.
 */
public class Options {

    /** Server host name. */
    public static final String HOST = "dm.host";
    /** Server port. */
    public static final String PORT = "dm.port";
    /** Database connection alias used when the login names none. */
    public static final String CONN_ALIAS = "dm.connAlias";
    /** Character encoding used to talk to the server. */
    public static final String CHAR_ENCODING = "dm.charEncoding";
    /** Application name sent at login when the caller gives none. */
    public static final String APP_NAME = "dm.appName";
    /** Application version sent at login. */
    public static final String APP_VERSION = "dm.appVersion";
    /** Client node name sent at login. */
    public static final String CLIENT_NODE = "dm.clientNode";
    /** Client compatibility flags sent at login (an integer, decimal or 0x hexadecimal). */
    public static final String CLIENT_COMPAT_FLAGS = "dm.clientCompatFlags";
    /** Whether the connection must use SSL. */
    public static final String FORCE_SSL = "dm.forceSSL";
    /** Whether the connection goes through an HTTP tunnel. */
    public static final String TUNNELED = "dm.tunneled";
    /** Whether the tunnel uses SSL. */
    public static final String SSL_TUNNEL = "dm.sslTunnel";
    /** Whether the host is an IPv6 address. */
    public static final String IPV6 = "dm.ipv6";

    /** Host of the manual connection checks. */
    public static final String TEST_HOST = "dm.test.host";
    /** Port of the manual connection checks. */
    public static final String TEST_PORT = "dm.test.port";
    /** User of the manual connection checks. */
    public static final String TEST_USER = "dm.test.user";
    /** Password of the manual connection checks. */
    public static final String TEST_PASSWORD = "dm.test.password";
    /** Base database of the manual connection checks. */
    public static final String TEST_BASE_DB = "dm.test.baseDB";
    /** Database connection alias of the manual connection checks. */
    public static final String TEST_CONN_ALIAS = "dm.test.connAlias";
    /** Whether the manual connection checks go through an HTTP tunnel. */
    public static final String TEST_TUNNELED = "dm.test.tunneled";
    /** Whether the tunnel of the manual connection checks uses SSL. */
    public static final String TEST_SSL_TUNNEL = "dm.test.sslTunnel";

    /** Encoding name that stands for the JVM's default character set. */
    public static final String DEFAULT_ENCODING = "_DEFAULT";

    private static final String DEFAULT_HOST = "localhost";
    private static final String DEFAULT_APP_NAME = "dm-java-cli";
    private static final String DEFAULT_APP_VERSION = "1.0";
    private static final String DEFAULT_CHAR_ENCODING = "UTF-8";

    /** Encoding set in code; null until setCharEncoding is called with a value. */
    private static volatile String m_charEncoding;

    private Options() {
    }

    /**
     * Sets the character encoding used to talk to the server, for example "Cp1252", or
     * "_DEFAULT" for the JVM's default. Null or empty goes back to the property or its default.
     */
    public static void setCharEncoding(String encoding) {
        m_charEncoding = (encoding == null || encoding.length() == 0) ? null : encoding;
    }

    /**
     * Returns the encoding set in code, else the property, else "UTF-8". "_DEFAULT" is returned
     * as the name of the JVM's default character set.
     */
    public static String getCharEncoding() {
        String encoding = m_charEncoding;
        if (encoding == null) {
            encoding = getString(CHAR_ENCODING, DEFAULT_CHAR_ENCODING);
        }
        if (encoding.equalsIgnoreCase(DEFAULT_ENCODING)) {
            encoding = Charset.defaultCharset().name();
        }
        return encoding;
    }

    /** Returns the client compatibility flags; 0 by default. */
    public static int getDimensionsClientCompatFlags() {
        return getInt(CLIENT_COMPAT_FLAGS, 0);
    }

    /** Returns whether SSL is forced; false by default. */
    public static boolean getForceSSL() {
        return getBoolean(FORCE_SSL);
    }

    /** Returns the application name; "dm-java-cli" by default. */
    public static String getDimensionsAppName() {
        return getString(APP_NAME, DEFAULT_APP_NAME);
    }

    /** Returns the application version; "1.0" by default. */
    public static String getDimensionsAppVer() {
        return getString(APP_VERSION, DEFAULT_APP_VERSION);
    }

    /** Returns the database connection alias; null (none) by default. */
    public static String getDimensionsConnAlias() {
        return getString(CONN_ALIAS, null);
    }

    /** Returns the client node name; null by default, so the connection uses the local one. */
    public static String getDimensionsClientNode() {
        return getString(CLIENT_NODE, null);
    }

    /** Returns the server host; "localhost" by default. */
    public static String getDimensionsHost() {
        return getString(HOST, DEFAULT_HOST);
    }

    /** Returns the server port; 671 by default, and when the property is not a valid port. */
    public static int getDimensionsPort() {
        return getPort(PORT);
    }

    /** Returns whether the connection is tunneled; false by default. */
    public static boolean isTunneled() {
        return getBoolean(TUNNELED);
    }

    /** Returns whether the tunnel uses SSL; false by default. */
    public static boolean isSslTunnel() {
        return getBoolean(SSL_TUNNEL);
    }

    /** Returns whether the host is an IPv6 address; false by default. */
    public static boolean isIpv6() {
        return getBoolean(IPV6);
    }

    /** Returns the host of the manual checks; "localhost" by default. */
    public static String getTestHost() {
        return getString(TEST_HOST, DEFAULT_HOST);
    }

    /** Returns the port of the manual checks; 671 by default, and when not a valid port. */
    public static int getTestPort() {
        return getPort(TEST_PORT);
    }

    /** Returns whether the manual checks are tunneled; false by default. */
    public static boolean isTestTunneled() {
        return getBoolean(TEST_TUNNELED);
    }

    /** Returns whether the tunnel of the manual checks uses SSL; false by default. */
    public static boolean isTestSslTunnel() {
        return getBoolean(TEST_SSL_TUNNEL);
    }

    /** Returns the user of the manual checks; null by default. */
    public static String getTestUser() {
        return getString(TEST_USER, null);
    }

    /** Returns the password of the manual checks; null by default. */
    public static String getTestPassword() {
        return getString(TEST_PASSWORD, null);
    }

    /** Returns the base database of the manual checks; null by default. */
    public static String getTestBaseDB() {
        return getString(TEST_BASE_DB, null);
    }

    /** Returns the connection alias of the manual checks; null by default. */
    public static String getTestConnAlias() {
        return getString(TEST_CONN_ALIAS, null);
    }

    // Trimmed property value, or the default when the property is unset or blank.
    private static String getString(String name, String defaultValue) {
        String value = System.getProperty(name);
        if (value == null || value.trim().length() == 0) {
            return defaultValue;
        }
        return value.trim();
    }

    // Only "true", in any letter case, is true.
    private static boolean getBoolean(String name) {
        return Boolean.parseBoolean(getString(name, "false"));
    }

    // Decimal, or hexadecimal with a 0x prefix; the default when unset or not a number.
    private static int getInt(String name, int defaultValue) {
        String value = getString(name, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            if (value.startsWith("0x") || value.startsWith("0X")) {
                return (int) Long.parseLong(value.substring(2), 16);
            }
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // A decimal port in 1..65535; anything else gives the server's standard port.
    private static int getPort(String name) {
        String value = getString(name, null);
        if (value == null) {
            return RPC.PCMS_SDP;
        }
        try {
            int port = Integer.parseInt(value);
            if (port >= 1 && port <= 65535) {
                return port;
            }
        } catch (NumberFormatException e) {
        }
        return RPC.PCMS_SDP;
    }
}
