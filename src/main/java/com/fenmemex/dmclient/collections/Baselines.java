package com.fenmemex.dmclient.collections;

/**
 * Collection of baselines, such as the baselines made from a baseline template.
 */
public interface Baselines
{
}
