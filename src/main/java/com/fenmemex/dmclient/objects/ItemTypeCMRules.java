package com.fenmemex.dmclient.objects;

/**
 * The CM rules of an item type.
 */
public interface ItemTypeCMRules
{
}
