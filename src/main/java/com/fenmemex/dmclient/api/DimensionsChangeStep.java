package com.fenmemex.dmclient.api;

/**
 * One step of a change set, as listed by {@link DimensionsChangeSet#getDimensionsChangeSteps()}.
 */
public interface DimensionsChangeStep {
}
