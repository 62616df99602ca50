package com.fenmemex.dmclient.api;

/**
 * Details of an update of a local work area: whether it is reset (and then cleaned) and whether an
 * earlier update is undone.
 */
public interface UpdateLocalCommandDetails {
    /**
     * Whether the work area is reset; a reset turns auto merge off.
     */
    Boolean getReset();

    boolean isClean();
    boolean isUndo();
}
