package solsario.adm.dimensions.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects a session keeps for its lifetime, by key. Safe for use from several threads; the
 * session drops the whole cache at logout.
 */
public class Cache extends ConcurrentHashMap<Object, Object> {

    private static final long serialVersionUID = 1L;

    public Cache() {
    }
}
