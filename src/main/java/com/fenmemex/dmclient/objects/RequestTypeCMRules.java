package com.fenmemex.dmclient.objects;

/**
 * The CM rules of a request type.
 */
public interface RequestTypeCMRules
{
}
