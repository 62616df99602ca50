package com.fenmemex.dmclient.objects;

/**
 * A valid set: a table of allowed values, one column per attribute it validates.
 */
public interface ValidSet extends DimensionsObject {
    void save();
    int getColumnCount();
    String getName();
    String getDescription();
    String getErrorMessage();
}
