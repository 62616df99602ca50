package com.fenmemex.dmclient.api;

public interface SecRequest extends com.fenmemex.dmclient.api.BaseRequest {
}
