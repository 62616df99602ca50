package com.fenmemex.dmclient.objects;

/**
 * The differences between baselines, as returned by the object factory's getBaselineDifferences.
 */
public interface BaselineDifferencesHolder
{
}
