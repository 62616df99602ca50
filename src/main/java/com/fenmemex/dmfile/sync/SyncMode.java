package com.fenmemex.dmfile.sync;

/**
 * How a merge (synchronisation) runs: detect the resolutions only, execute resolutions
 * chosen before, or do both without asking.
 */
public enum SyncMode {
    DETECT_RESOLUTIONS("DETECT"),
    EXECUTE_RESOLUTIONS("EXECUTE"),
    NON_INTERACTIVE("NONINTERACTIVE");

    private final String value;

    SyncMode(String value) {
        this.value = value;
    }

    /** The value of the /MODE qualifier. */
    public String value() {
        return value;
    }
}
