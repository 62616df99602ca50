package com.fenmemex.dmclient.api;

/**
 * One entry of a request's structure history, as returned by Request.getStructureHistory.
 */
public interface StructureHistoryDetails {
}
