/*
 * Mutable collection of the build projects held in the base database, with names matched as
 * upper-case ADM ids. Every ADM call (create, delete, lookup, listing) is bracketed by
 * DimensionsConnectionManager.setThreadConnection and an unsetThreadConnection in a finally block,
 * so this collection's connection is bound to the current thread only for the duration of that
 * call. The public add and remove overloads narrow or check the types and then hand off to the
 * base class's internalAdd and removeInternal. The untyped overloads reject anything that is not a
 * build project.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.BuildProjects;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.BuildProject;
import com.fenmemex.dmclient.objects.BuildProjectDetails;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class BuildProjectsCollection extends DimensionsObjectCollectionImpl 
	implements BuildProjects {

    public BuildProjectsCollection(DimensionsObject parent,
            DimensionsConnection conn) {
        super(parent, conn);
    }
    
    /**
     * Names are trimmed and upper-cased so " proj " and "PROJ" find the same entry; null is passed
     * through unchanged.
     */
    public BuildProject get(String name) throws DimensionsRuntimeException {
        if (name != null)
            name = name.trim().toUpperCase();
        return (BuildProject) super.getInternal(name);
    }

    protected void runCreateCommand(DimensionsObjectDetails details)
            throws DimensionsRuntimeException {

        // The value returned here goes back to unsetThreadConnection in the finally block, which
        // restores the thread's binding even when the ADM call fails.
        DimensionsConnection dc = DimensionsConnectionManager
                .setThreadConnection(this.getConnection());

        try {
            AdmCreator.createBuildProject((BuildProjectDetails) details,
                    AdmGetter.getBaseDatabase());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
            throws DimensionsRuntimeException {

        DimensionsConnection dc = DimensionsConnectionManager
                .setThreadConnection(this.getConnection());

        BuildProject buildProject = (BuildProject) object;
        // The details are captured before the delete so they can still be returned once the object
        // is gone.
        BuildProjectDetails details = new BuildProjectDetails(buildProject);
        try {
            AdmDeletor.deleteObject((DimensionsObjectImpl) buildProject);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return details;

    }

    protected DimensionsObject getImplObjectByName(String name)
            throws DimensionsRuntimeException {

        DimensionsConnection dc = DimensionsConnectionManager
                .setThreadConnection(this.getConnection());

        AdmObject admObj = null;
        try {
            // Looks the project up by id in the base database; a null result leads to a null
            // return below.
            admObj = AdmGetter.getBuildProjectById(name, AdmGetter
                    .getBaseDatabase());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return (admObj != null) ? new BuildProjectImpl(admObj,
                this.getConnection()) : null;
    }

    protected List getObjectList() throws DimensionsRuntimeException {
        DimensionsConnection dc = DimensionsConnectionManager
                .setThreadConnection(this.getConnection());
        List list = null;
        try {
            list = AdmLister.getBuildProjectList(AdmGetter.getBaseDatabase());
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
            // The id is cast to String, so the object's id must be a String value.
            value = (String) admObj.getId();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    // better to override add and remove so type is retained
    public BuildProject add(BuildProjectDetails details)
            throws DimensionsRuntimeException {
        // The name from details is passed as is, without the trim and upper-casing that get and
        // remove apply.
        return (BuildProject) internalAdd(details.getName(), details);
    }

    public DimensionsObjectDetails remove(String name)
            throws DimensionsRuntimeException {

        // Normalising here keeps removal consistent with get, e.g. "myproj" removes the entry
        // found as "MYPROJ".
        if (name != null)
            name = name.trim().toUpperCase();

        return super.removeInternal(name);
    }

    public BuildProjectDetails remove(BuildProject object)
            throws DimensionsRuntimeException {
        // Removal is delegated by name, so the name is normalised too; the cast expects the
        // BuildProjectDetails that runDeleteCommand builds.
        if (object == null)
            throw new NullPointerException();
        else
            return (BuildProjectDetails) this.remove(object.getName());
    }

    /* to support some polymorphism */
    public DimensionsObject add(DimensionsObjectDetails details)
            throws DimensionsRuntimeException {

        // Any other details type is rejected before the cast, giving a DimensionsRuntimeException
        // instead of a ClassCastException.
        if (!(details instanceof BuildProjectDetails)) {
            throw new DimensionsRuntimeException(
                    "Error: unsupported object type.");
        }
        return this.add((BuildProjectDetails) details);
    }

    /* to support some polymorphism */
    public DimensionsObjectDetails remove(DimensionsObject object)
            throws DimensionsRuntimeException {

        // Same guard for removal: only BuildProject instances reach the typed remove.
        if (!(object instanceof BuildProject))
            throw new DimensionsRuntimeException("Error: unsupported object type");

        return this.remove((BuildProject) object);
    }
}
