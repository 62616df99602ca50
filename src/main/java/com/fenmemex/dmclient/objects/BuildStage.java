package com.fenmemex.dmclient.objects;

/**
 * A build stage.
 */
public interface BuildStage
{
   public String getName();
}
