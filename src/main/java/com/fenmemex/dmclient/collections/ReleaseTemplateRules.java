package com.fenmemex.dmclient.collections;

/**
 * Collection of the rules of a release template.
 */
public interface ReleaseTemplateRules
{
}
