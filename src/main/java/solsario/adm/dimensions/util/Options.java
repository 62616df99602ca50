package solsario.adm.dimensions.util;

public class Options {
    public Options() {
    }
    public static String getCharEncoding() {
        return null;
    }
    public static Object getDimensionsClientCompatFlags() {
        return null;
    }
    public static Object getForceSSL() {
        return null;
    }
    public static String getDimensionsAppName() {
        return null;
    }
    public static Object getDimensionsAppVer() {
        return null;
    }
    public static String getDimensionsConnAlias() {
        return null;
    }
    public static String getDimensionsClientNode() {
        return null;
    }
    public static String getDimensionsHost() {
        return null;
    }
    public static int getDimensionsPort() {
        return 0;
    }
    public static boolean isTunneled() {
        return false;
    }
    public static boolean isSslTunnel() {
        return false;
    }
    public static boolean isIpv6() {
        return false;
    }
    public static void setCharEncoding(String p0) {
    }
    public static String getTestHost() {
        return null;
    }
    public static int getTestPort() {
        return 0;
    }
    public static boolean isTestTunneled() {
        return false;
    }
    public static boolean isTestSslTunnel() {
        return false;
    }
    public static String getTestUser() {
        return null;
    }
    public static String getTestPassword() {
        return null;
    }
    public static String getTestBaseDB() {
        return null;
    }
    public static String getTestConnAlias() {
        return null;
    }
}
