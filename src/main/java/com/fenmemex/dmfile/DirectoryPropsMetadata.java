package com.fenmemex.dmfile;

/**
 * Marks a directory as added to a work area by the client; it holds how
 * conflicts on it are resolved.
 */
public class DirectoryPropsMetadata extends PropsMetadata {

    public DirectoryPropsMetadata() {
    }
}
