package com.fenmemex.dmfile;

/**
 * What the marks of files and directories added to a work area by the client share: how
 * conflicts on them are resolved.
 */
abstract class PropsMetadata implements BaseMetadata {

    private String version = "";
    private int resolution = -1;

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
