package com.fenmemex.dmclient.api;

/**
 * Options of a relate or unrelate between two objects, passed as an EnumSet. Not every option is
 * supported by every method.
 */
public enum RelationshipFlags {

    /**
     * The relationship is pending: it is recorded, but takes effect only when the related object
     * is actioned.
     */
    PEND
}
