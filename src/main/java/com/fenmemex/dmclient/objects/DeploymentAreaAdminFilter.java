package com.fenmemex.dmclient.objects;

/**
 * Filter for listing deployment areas.
 */
public interface DeploymentAreaAdminFilter extends FileAreaAdminFilter
{
}
