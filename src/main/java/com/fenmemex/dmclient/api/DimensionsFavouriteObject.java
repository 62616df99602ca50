package com.fenmemex.dmclient.api;

public interface DimensionsFavouriteObject {
    void setFavourite(boolean p0, boolean p1);
    long getUid();
}
