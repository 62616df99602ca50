package solsario.adm.dimensions.util;

public class Encoding {
    public Encoding() {
    }
    public static void setDimensionsEscapeChar(char p0) {
    }
    public static String escapeDMCLI(String p0) {
        return null;
    }
    public static String[] splitRevision(String p0) {
        return null;
    }
    public static String escapeSpec(String p0) {
        return null;
    }
    public static java.util.List parseSpecList(String p0) {
        return null;
    }
}
