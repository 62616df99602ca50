package com.fenmemex.dmclient.objects;

/**
 * An upload environment.
 */
public interface UploadEnvironment
{
}
