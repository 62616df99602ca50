package solsario.adm.dimensions.objects;

public class TypeUtils {
    public TypeUtils() {
    }
    public static int getClassInt(Class<?> p0) {
        return 0;
    }
    public static String getClassName(Class p0) {
        return null;
    }
    public static Object getClassQualifier(Class p0) {
        return null;
    }
    public static Class<?> getClassFromInt(int p0) {
        return null;
    }
}
