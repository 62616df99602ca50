package com.fenmemex.dmfile;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A merge point recorded in a work area: the named values the server sent for it, kept as they
 * are and handed back to the server when the work area is scanned.
 */
public class MergePointMetadata implements BaseMetadata {

    private String version = "";
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public MergePointMetadata() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    /** The values in the order they were put. */
    public Map<String, String> getValues() {
        return values;
    }
}
