package com.fenmemex.dmclient.objects;

/**
 * The library (item store location) defined for an item type of a product.
 */
public interface ItemLibrary {
    String getLibraryPath();
    String getNetworkNode();
    boolean getIsDelta();
    String getProtection();
}
