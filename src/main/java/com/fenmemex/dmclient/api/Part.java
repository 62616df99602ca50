package com.fenmemex.dmclient.api;

/**
 * A design part of a product, as a lifecycle object.
 */
public interface Part extends DimensionsLcObject {
    Object getAttribute(int attHandle);
}
