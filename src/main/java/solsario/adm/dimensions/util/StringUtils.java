package solsario.adm.dimensions.util;

public class StringUtils {
    public StringUtils() {
    }
    public static boolean isEmpty(String p0) {
        return false;
    }
    public static boolean isBlank(String p0) {
        return false;
    }
    public static String adjustValue(String p0, int p1) {
        return null;
    }
    public static String adjustValue(String p0, int p1, boolean p2) {
        return null;
    }
    public static java.io.Writer createUTF8EncodingWriter(java.io.FileOutputStream p0) {
        return null;
    }
    public static java.io.Reader createUTF8EncodingReader(java.io.FileInputStream p0) {
        return null;
    }
}
