package solsario.adm.dimensions.util;

public class Debug {
    public Debug() {
    }
    public static void println(Object p0) {
    }
    public static void error(String p0, Exception p1) {
    }
    public static boolean isErrorEnabled() {
        return false;
    }
    public static void error(Object p0) {
    }
    public static void warn(String p0) {
    }
}
