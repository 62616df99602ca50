package com.fenmemex.dmclient.api;

/**
 * One message of a command result.
 */
public interface DimensionsResultMessage {
    String getMessage();
}
