package com.fenmemex.dmclient.api;

/**
 * Creates the fetchers of projects and baselines for the IDE views of a connection.
 */
public interface EclipseProjectsFetcherFactory {

    /**
     * @return a fetcher whose lists hold Project and Baseline objects
     */
    EclipseProjectsFetcher<DimensionsArObject> createProjectsFetcher();
}
