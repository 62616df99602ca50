package com.fenmemex.dmfile;

/**
 * Marks a file as added to a work area by the client (no repository item yet); it holds how
 * conflicts on it are resolved.
 */
public class ItemPropsMetadata extends PropsMetadata {

    public ItemPropsMetadata() {
    }
}
