package com.fenmemex.dmclient.objects;

/**
 * Filter for listing file areas, by name.
 */
public interface FileAreaAdminFilter
{
   public String getName();
}
