package com.fenmemex.dmclient.api;

/**
 * Details of an undo deliver: the workset and workset version to undo, related requests and a
 * comment.
 */
public interface UndoDeliverCommandDetails {
    Object getWorksetVersion();
    Object getWorkset();
    String getRelatedRequests();
    String getComment();
}
