package com.fenmemex.dmclient.objects;

/**
 * A baseline as an administration object, as a baselines collection holds it.
 */
public interface BaselineAdmin extends DimensionsObject
{
}
