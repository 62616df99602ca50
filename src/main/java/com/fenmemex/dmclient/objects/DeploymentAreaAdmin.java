package com.fenmemex.dmclient.objects;

/**
 * A deployment area as an administration object.
 */
public interface DeploymentAreaAdmin
{
   public String getName();
}
