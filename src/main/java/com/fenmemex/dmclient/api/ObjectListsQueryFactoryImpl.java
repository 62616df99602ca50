package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Creates the object lists queries of one connection.
 */
class ObjectListsQueryFactoryImpl implements ObjectListsQueryFactory {

    private final DimensionsConnectionImpl conn;

    public ObjectListsQueryFactoryImpl( DimensionsConnectionImpl conn ) {
        this.conn = conn;
    }

    @Override
    public ObjectListsQuery< Project > createProjectListsQuery( int worksetType ) {
        return new ProjectListsQuery( conn, worksetType );
    }

    /**
     * Lists query of projects. The workset type is sent to the server as the object flags, and
     * each listed workset becomes a ProjectImpl on the query's connection.
     */
    private static class ProjectListsQuery extends ObjectListsQueryImpl< Project > {

        private final int worksetType;

        ProjectListsQuery( DimensionsConnectionImpl conn, int worksetType ) {
            super( conn, Project.class );
            this.worksetType = worksetType;
        }

        @Override
        protected Project createListObject( AdmObject admObject ) throws AdmException {
            return new ProjectImpl( admObject.getAdmBaseId(), getConnection() );
        }

        @Override
        protected int getFilter() {
            return worksetType;
        }
    }
}
