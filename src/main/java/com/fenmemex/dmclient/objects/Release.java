package com.fenmemex.dmclient.objects;

/**
 * A release made from a release template.
 */
public interface Release
{
}
