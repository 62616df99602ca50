package com.fenmemex.dmclient.api;

public enum RelationshipFlags {
    ;
    public static final Object PEND = null;
}
