/*
 * Read-only collection of build stages in the base database, keyed by their upper-case ADM ids.
 * Lookups and listings bind this collection's connection to the current thread around each ADM
 * call and release it in a finally block. The public add, both remove overloads and the create and
 * delete hooks all throw UnsupportedOperationException. As a result, the collection can be read
 * but never changed.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.BuildStages;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.BuildStage;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class BuildStagesCollection extends DimensionsObjectCollectionImpl 
	implements BuildStages {

    public BuildStagesCollection(DimensionsObject parent,
            DimensionsConnection conn) {
        super(parent, conn);
    }
        
    /**
     * The public entry point is overridden as well as runCreateCommand, so a call fails here
     * before reaching the base class's add path.
     */
    public DimensionsObject add(DimensionsObjectDetails details)
            throws DimensionsRuntimeException {
        
        // operation is not supported in this release
        throw new UnsupportedOperationException("Error: this operation is " +
        		"not supported in this release.");
    }

    /**
     * Trims and upper-cases a non-null name, e.g. " compile " becomes "COMPILE"; null is passed on
     * unchanged.
     */
    public BuildStage get(String name) throws DimensionsRuntimeException {
        if (name != null)
            name = name.trim().toUpperCase();
        return (BuildStage) super.getInternal(name);
    }

    protected DimensionsObject getImplObjectByName(String name)
            throws DimensionsRuntimeException {

        // The returned connection is handed to unsetThreadConnection in finally, undoing the
        // binding even if the lookup throws.
        DimensionsConnection dc = DimensionsConnectionManager
                .setThreadConnection(this.getConnection());

        AdmObject admObj = null;
        try {
            admObj = AdmGetter.getBuildStageById(name, AdmGetter
                    .getBaseDatabase());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        // No matching stage gives null instead of a wrapper around a null object.
        return (admObj != null) ? new BuildStageImpl(admObj,
                this.getConnection()) : null;
    }

    protected List getObjectList() throws DimensionsRuntimeException {
        DimensionsConnection dc = DimensionsConnectionManager
                .setThreadConnection(this.getConnection());
        // Stays null when the lister fails and ExceptionHandler.handleException returns without
        // throwing.
        List list = null;
        try {
            list = AdmLister.getBuildStagesList(AdmGetter.getBaseDatabase());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return list;
    }

    protected String getObjectName(AdmObject admObj)
            throws DimensionsRuntimeException {
        String value = null;

        try {
            // Entries are named by their id, cast to String, which matches the key that get
            // normalises.
            value = (String) admObj.getId();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    public DimensionsObjectDetails remove(DimensionsObject object)
            throws DimensionsRuntimeException {
        
        // operation is not supported in this release
        throw new UnsupportedOperationException("Error: this operation is " +
                "not supported in this release.");
    }

    public DimensionsObjectDetails remove(String name)
            throws DimensionsRuntimeException {
        
        // operation is not supported in this release
        throw new UnsupportedOperationException("Error: this operation is " +
        		"not supported in this release.");
    }

    protected void runCreateCommand(DimensionsObjectDetails details)
            throws DimensionsRuntimeException {
        
        // operation is not supported in this release
        throw new UnsupportedOperationException("Error: this operation is " +
                "not supported in this release.");
    }

    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
            throws DimensionsRuntimeException {
        
        // operation is not supported in this release
        throw new UnsupportedOperationException("Error: this operation is " +
        		"not supported in this release.");
    }

}
