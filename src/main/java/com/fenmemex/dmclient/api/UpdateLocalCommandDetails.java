package com.fenmemex.dmclient.api;

public interface UpdateLocalCommandDetails {
    Boolean getReset();
    boolean isClean();
    boolean isUndo();
}
