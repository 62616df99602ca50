package com.fenmemex.dmclient.objects;

/**
 * A work area as an administration object.
 */
public interface WorkAreaAdmin
{
   public String getName();
}
