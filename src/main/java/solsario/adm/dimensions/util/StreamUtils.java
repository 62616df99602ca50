package solsario.adm.dimensions.util;

public class StreamUtils {
    public StreamUtils() {
    }
    public static boolean isStream(String p0) {
        return false;
    }
}
