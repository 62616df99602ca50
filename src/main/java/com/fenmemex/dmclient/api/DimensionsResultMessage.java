package com.fenmemex.dmclient.api;

public interface DimensionsResultMessage {
    String getMessage();
}
