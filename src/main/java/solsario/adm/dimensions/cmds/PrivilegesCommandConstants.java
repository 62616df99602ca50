package solsario.adm.dimensions.cmds;

public interface PrivilegesCommandConstants {

    public static class privilegesHashMap {
        public privilegesHashMap() {
        }
        public static Object get(String p0) {
            return null;
        }
    }
}
