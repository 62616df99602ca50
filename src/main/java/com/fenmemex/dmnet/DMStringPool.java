package com.fenmemex.dmnet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A pool of distinct strings, so that a request sends each string once and refers to it by its
 * key, the position in {@link #data()}.
 */
public class DMStringPool {

    private final List<String> m_strings = new ArrayList<String>();
    private final Map<String, Integer> m_keys = new HashMap<String, Integer>();

    public DMStringPool() {
    }

    /**
     * @return the key of the string, adding it the first time
     */
    public int cache(String s) {
        Integer key = m_keys.get(s);
        if (key == null) {
            key = Integer.valueOf(m_strings.size());
            m_strings.add(s);
            m_keys.put(s, key);
        }
        return key.intValue();
    }

    /** The strings of the pool, each at the position of its key. */
    public String[] data() {
        return m_strings.toArray(new String[0]);
    }
}
