package com.fenmemex.dmclient.api;

/**
 * A secondary request, as listed by the database's getAllSecRequests.
 */
public interface SecRequest extends BaseRequest {
}
