package com.fenmemex.dmclient.collections;

/**
 * Collection of the attribute blocks of a type.
 */
public interface AttributeBlocks
{
}
