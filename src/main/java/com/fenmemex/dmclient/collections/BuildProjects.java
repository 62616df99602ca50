package com.fenmemex.dmclient.collections;

/**
 * Collection of build projects.
 */
public interface BuildProjects
{
}
