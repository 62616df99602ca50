package com.fenmemex.dmclient.objects;

/**
 * A build project.
 */
public interface BuildProject extends DimensionsObject
{
   public String getName();
}
