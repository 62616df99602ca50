package com.fenmemex.dmclient.collections;

/**
 * Collection of the release templates of a product.
 */
public interface ReleaseTemplates
{
}
