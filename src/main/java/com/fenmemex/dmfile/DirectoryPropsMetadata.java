package com.fenmemex.dmfile;

/**
 * Marks a directory as added to a work area by the client; it holds how
 * conflicts on it are resolved.
 */
public class DirectoryPropsMetadata implements BaseMetadata {

    private String version = "";
    private int resolution = -1;

    public DirectoryPropsMetadata() {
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
