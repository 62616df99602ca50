package com.fenmemex.dmclient.api;

public interface UndoDeliverCommandDetails {
    Object getWorksetVersion();
    Object getWorkset();
    String getRelatedRequests();
    String getComment();
}
