package com.fenmemex.dmnet.delta;

import java.util.HashMap;
import java.util.Map;

/**
 * Named integer options of a delta engine run.
 */
public class DeltaRunOpts {

    /** Whether the engine maps its input files into memory (1) or reads them (0); default 1. */
    public static final String MMAP_ENABLED = "DM_DELTA_MMAP_ENABLED";

    private final Map<String, Integer> m_options = new HashMap<String, Integer>();

    public DeltaRunOpts() {
    }

    /**
     * Sets an option, replacing an earlier value.
     */
    public void add(String name, int value) {
        m_options.put(name, Integer.valueOf(value));
    }

    /**
     * Returns the option's value, or defaultValue when it was not set.
     */
    public int get(String name, int defaultValue) {
        Integer value = m_options.get(name);
        return value != null ? value.intValue() : defaultValue;
    }
}
