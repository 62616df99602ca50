package com.fenmemex.dmclient.objects;

/**
 * A block of multi-valued attributes of a type, shown and updated together as rows.
 */
public interface AttributeBlock extends DimensionsObject {
    String getName();
    String getUserPrompt();
    boolean getOnlyAppendable();
}
