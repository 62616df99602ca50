package com.fenmemex.dmfile;

/**
 * Marks a file as added to a work area by the client (no repository item yet); it holds how
 * conflicts on it are resolved.
 */
public class ItemPropsMetadata implements BaseMetadata {

    private String version = "";
    private int resolution = -1;

    public ItemPropsMetadata() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }
}
