package com.fenmemex.dmclient.api;

import solsario.adm.exception.AdmException;
import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Creates the project fetchers of one connection.
 */
class EclipseProjectsFetcherFactoryImpl implements EclipseProjectsFetcherFactory {

    private final DimensionsConnectionImpl conn;

    public EclipseProjectsFetcherFactoryImpl(DimensionsConnectionImpl conn) {
        this.conn = conn;
    }

    @Override
    public EclipseProjectsFetcher<DimensionsArObject> createProjectsFetcher() {
        return new ProjectsFetcher(conn);
    }

    /**
     * Fetcher that wraps each workset record as a ProjectImpl and each baseline record as a
     * BaselineImpl on the fetcher's connection.
     */
    private static class ProjectsFetcher extends EclipseProjectsFetcherImpl<DimensionsArObject> {

        ProjectsFetcher(DimensionsConnectionImpl conn) {
            super(conn);
        }

        @Override
        protected DimensionsArObject createProject(AdmObject admObject) throws AdmException {
            return new ProjectImpl(admObject.getAdmBaseId(), getConnection());
        }

        @Override
        protected DimensionsArObject createBaseline(AdmObject admObject) throws AdmException {
            return new BaselineImpl(admObject.getAdmBaseId(), getConnection());
        }
    }
}
