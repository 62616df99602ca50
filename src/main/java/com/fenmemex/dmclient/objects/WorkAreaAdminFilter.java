package com.fenmemex.dmclient.objects;

/**
 * Filter for listing work areas.
 */
public interface WorkAreaAdminFilter extends FileAreaAdminFilter
{
}
