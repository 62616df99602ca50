package solsario.adm.dimensions.cmds;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Uids of the privileges the client checks by name. A privilege check sends the uid to the
 * server (see CmdUtils.hasPrivilege), which holds the rules granting each privilege.
 */
public interface PrivilegesCommandConstants {

    /** Administration of lifecycles. */
    int ADMIN_LIFECYCLEMAN = 1;
    /** Administration of replication configurations. */
    int ADMIN_REPL = 2;
    /** Administration of the request provider (IDM) tools. */
    int ADMIN_IDMTOOLMAN = 3;
    /** Administration of user reports and report files. */
    int ADMIN_REPORTMAN = 4;
    /** Viewing the privileges of other users. */
    int APP_VIEW_USERS_PRIVS = 5;

    /**
     * The privilege uids by privilege name.
     */
    public static class privilegesHashMap {

        private static final Map<String, Integer> PRIVILEGES;

        static {
            Map<String, Integer> map = new HashMap<String, Integer>();
            map.put("ADMIN_LIFECYCLEMAN", Integer.valueOf(ADMIN_LIFECYCLEMAN));
            map.put("ADMIN_REPL", Integer.valueOf(ADMIN_REPL));
            map.put("ADMIN_IDMTOOLMAN", Integer.valueOf(ADMIN_IDMTOOLMAN));
            map.put("ADMIN_REPORTMAN", Integer.valueOf(ADMIN_REPORTMAN));
            map.put("APP_VIEW_USERS_PRIVS", Integer.valueOf(APP_VIEW_USERS_PRIVS));
            PRIVILEGES = Collections.unmodifiableMap(map);
        }

        private privilegesHashMap() {
        }

        /**
         * @return the uid (an Integer) of the named privilege, or null for an unknown name
         */
        public static Object get(String privilegeName) {
            return privilegeName != null ? PRIVILEGES.get(privilegeName) : null;
        }
    }
}
