package com.fenmemex.dmclient.api;

public interface Part {
    Object getAttribute(int p0);
}
