/*
 * Holds the database-wide project stream options of the root BaseDatabase object as a cached long,
 * where -1 means not yet loaded or set. The constructor looks up the root object through the
 * connection before the superclass receives it. getProjectStreamOptions fills the cache first from
 * the attribute already held by the object, then from a server query. setProjectStreamOptions only
 * changes the cache, and save writes it to the server and then calls the superclass save.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsDatabaseOptions;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.BaseDatabase;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

class DimensionsDatabaseOptionsImpl extends DimensionsObjectImpl implements DimensionsDatabaseOptions {

    /**
     * -1 marks no value. A stored value of -1 cannot be told apart from this state, so it would be
     * queried again on every read.
     */
    private long projectOptions = -1;

    DimensionsDatabaseOptionsImpl(final DimensionsConnection connection) {
        super(getBaseDatabase(connection), connection);
    }

    /**
     * Static because it runs inside the super(...) argument, before the instance exists; it binds
     * the connection only for the duration of this lookup.
     */
    private static BaseDatabase getBaseDatabase(final DimensionsConnection connection) {
        final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
        final BaseDatabase db;
        try {
            db = (BaseDatabase) AdmCmd.getCurRootObj(BaseDatabase.class);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return db;
    }

    @Override
    public int getProjectStreamOptions(final Boolean forceQuery) {
        // A null Boolean is treated as false.
        return getProjectStreamOptions(forceQuery != null ? forceQuery.booleanValue() : false);
    }

    @Override
    public int getProjectStreamOptions(final boolean forceQuery) {
        // Tries the attribute value already held locally first, without a server call; an
        // AdmException here is ignored, so the value stays -1 and the query below runs.
        if (projectOptions == -1 && !forceQuery) {
            try {
                final Object ret = admObj.getAttrValue("-AdmAttrNames.project_stream_options");
                if (ret != null && ret instanceof Long)
                    projectOptions = ((Long)ret).longValue();
            } catch (AdmException e) {}
        }

        // Runs when the value is still unknown or when forceQuery is true. forceQuery skips the
        // local read above and always asks the server for only this one attribute, then reads it
        // back from admObj.
        if (projectOptions == -1 || forceQuery) {
            final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
            try {
                final Cmd cmd = AdmCmd.getCmd("WithAttrs.Query", admObj);
                cmd.setAttrValue("-CmdArguments.attributeNames", "-AdmAttrNames.project_stream_options");
                cmd.execute();
                final Object ret = admObj.getAttrValue("-AdmAttrNames.project_stream_options");
                if (ret != null && ret instanceof Long)
                    projectOptions = ((Long)ret).longValue();
            } catch (AdmException e) {
                ExceptionHandler.handleException(e);
            } finally {
                DimensionsConnectionManager.unsetThreadConnection(dc);
            }
        }
        // Narrowed to int; returns -1 when no Long value was found.
        return (int)projectOptions;
    }

    @Override
    public void setProjectStreamOptions(final int options) {
        // Changes only the cached value; nothing reaches the server until save is called.
        this.projectOptions = options;
    }

    @Override
    public void save() throws DimensionsRuntimeException {
        // The update is skipped while the value is -1, but super.save runs in every case.
        if (projectOptions != -1) {
            final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
            try {
                admObj.setAttrValue("-AdmAttrNames.project_stream_options", new Long(projectOptions));
                final Cmd cmd = AdmCmd.getCmd("WithAttrs.Update", admObj);
                cmd.setAttrValue("-CmdArguments.attributeNames", "-AdmAttrNames.project_stream_options");
                cmd.execute();
            } catch (AdmException e) {
                ExceptionHandler.handleException(e);
            } finally {
                DimensionsConnectionManager.unsetThreadConnection(dc);
            }
        }
        super.save();
    }
}
