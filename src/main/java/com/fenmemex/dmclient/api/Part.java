package com.fenmemex.dmclient.api;

public interface Part extends DimensionsLcObject {
    Object getAttribute(int p0);
}
