package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmCmdRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * Abstract base class for classes representing Dimensions objects.
 *
 */
abstract class DimensionsObjectImpl extends AdmCmdRunner implements AdmObjectHolder {

    // core AdmObject
    protected AdmObject admObj = null;

    // holds attribute names whose values need to be saved
    private Set attrNames = null;

    // current connection
    private DimensionsConnection conn = null;

    /**
     * Creates Dimensions object for specified underlying AdmObject
     */
    public DimensionsObjectImpl(AdmObject admObj, DimensionsConnection conn) {
        // Every instance wraps a non-null AdmObject. checkState repeats this check before use.
        if (admObj == null) {
            throw new NullPointerException("Error: admObj is null");
        }

        this.admObj = admObj;
        this.conn = conn;
    }

    protected DimensionsConnectionImpl getConnection() {
        // Throws ClassCastException if the connection is some other DimensionsConnection
        // implementation.
        return (DimensionsConnectionImpl) conn;
    }

    /**
     * Applies changes to a Dimensions object to the database.
     *
     * @exception DimensionsRuntimeException
     */
    public void save() throws DimensionsRuntimeException {
        checkState();

        // Nothing changed since the last save, so no command is run.
        if (getAttrNames().size() == 0) {
            return;
        }

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            Cmd cmd = AdmCmd.getCmd("WithAttrs.Update", admObj);

            // A new ArrayList is passed, so the command gets a list separate from the pending set.
            cmd.setAttrValue("-CmdArguments.attributeNames",
                             new ArrayList(getAttrNames()));

            // Run command
            executeCommand(cmd);
        } catch (AdmException e) {
            // Throws DimensionsRuntimeException
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        // This runs only when the try block ends without an exception propagating. After a failure
        // the names stay pending, and a later save sends them again.
        clearAttrNames();
    }

    /**
     * Returns set of attributes names that have been changed since the last save, or since instance was created.
     *
     * @return set of changed attribute names
     */
    protected synchronized Set getAttrNames() {
        if (attrNames == null) {
            attrNames = new HashSet();
        }
        return attrNames;
    }

    /**
     * Clears set of attributes names that have been changed since the last save, or since instance was created.
     */
    protected synchronized void clearAttrNames() {
        if (attrNames != null && !attrNames.isEmpty()) {
            attrNames.clear();
        }

    }

    @Override
    public AdmObject getAdmObject() {
        return admObj;
    }

    protected void checkState() {
        if (admObj == null) {
            throw new NullPointerException("Error: admObj is null");
        }
    }

    protected String getStringValue(String attrName) {
        return getAttributeValue(attrName, String.class);
    }

    protected Boolean getBooleanValue(String attrName) {
        return getAttributeValue(attrName, Boolean.class);
    }

    protected <T> T getAttributeValue(String attrName, Class<T> type) {
        checkState();

        T value = null;
        try {
            Object returnedVal = admObj.getAttrValue(attrName);
            // A null attribute value is returned as null without a cast.
            if (null != returnedVal) {
                // Throws ClassCastException if the stored value is not of the requested type.
                value = type.cast(returnedVal);
            }
        } catch (AdmException e) {
            // If the handler returns instead of throwing, this method returns null.
            ExceptionHandler.handleException(e);
        }

        return value;
    }

}
