package com.fenmemex.dmfile;

public class FilePlatforms {
    public FilePlatforms() {
    }
    public static int getPlatform() {
        return 0;
    }
}
