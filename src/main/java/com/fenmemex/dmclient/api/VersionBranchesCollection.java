/*
 * Manages the version branches of a Dimensions object as a named collection, with the base class
 * handling bookkeeping and these overrides supplying the create, delete, lookup and list commands.
 * Each command first installs this collection's connection as the thread connection, runs one Adm
 * helper call, sends any AdmException to ExceptionHandler, and in a finally block passes the value
 * returned by setThreadConnection to unsetThreadConnection. Names given to get and remove by name
 * are trimmed and lower-cased before reaching the base class. Typed add and remove overloads check
 * the argument type, then delegate to the branch-specific versions.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.VersionBranches;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.VersionBranch;
import com.fenmemex.dmclient.objects.VersionBranchDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * This class implements a collection of Version branches.
 */
class VersionBranchesCollection
    extends DimensionsObjectCollectionImpl
    implements VersionBranches
{

    /**
     * The constructor.
     * 
     * @param parent_p
     *            the object to which this collection belongs.
     */
    public VersionBranchesCollection(DimensionsObject parent_p, DimensionsConnection dc) {
        super(parent_p, dc);
    }

    /**
     * @insp.methodgroup Elements
     */
    public VersionBranch get(String name_p)
        throws DimensionsRuntimeException {
        // Normalises the key, so " Main " becomes "main"; a null name is passed through unchanged.
        return (VersionBranch) super.getInternal(name_p != null ? name_p
            .trim().toLowerCase() : name_p);
    }

    protected void runCreateCommand(DimensionsObjectDetails details_p)
        throws DimensionsRuntimeException {
        // The returned connection is kept so the finally block can hand it to
        // unsetThreadConnection.
        DimensionsConnection oldConn = DimensionsConnectionManager
            .setThreadConnection(getConnection());

        try {
            AdmCreator.createVersionBranch((VersionBranchDetails) details_p);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(oldConn);
        }
    }

    protected DimensionsObjectDetails runDeleteCommand(
        DimensionsObject object_p) throws DimensionsRuntimeException {

        DimensionsConnection oldConn = DimensionsConnectionManager
            .setThreadConnection(getConnection());
        VersionBranch branch = (VersionBranch) object_p;
        // The details are built from the branch before the delete call runs, so they describe the
        // branch as it was before deletion.
        VersionBranchDetails details = new VersionBranchDetails(branch);

        try {
            AdmDeletor.deleteObject((DimensionsObjectImpl) branch);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(oldConn);
        }
        // If ExceptionHandler returns instead of throwing, the details are still returned even
        // though the delete failed.
        return details;
    }

    /**
     * Returns the underlying DM object using its name.
     * 
     * @param name_p
     *            the name of the object.
     */
    protected DimensionsObject getImplObjectByName(String name_p)
        throws DimensionsRuntimeException {
        DimensionsConnection oldConn = DimensionsConnectionManager
            .setThreadConnection(getConnection());
        AdmObject admObj = null;

        try {
            // The name is used as the branch id, matching getObjectName, which names each branch
            // by its id.
            admObj = AdmGetter.getBranchById(name_p);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(oldConn);
        }
        // Gives null when no branch was found or the lookup failed; otherwise the result is
        // wrapped with this collection's connection.
        return admObj != null ? new VersionBranchImpl(admObj,
            getConnection()) : null;
    }

    protected List getObjectList() throws DimensionsRuntimeException {
        DimensionsConnection oldConn = DimensionsConnectionManager
            .setThreadConnection(getConnection());
        List list = null;

        try {
            list = AdmLister.getVersionBranchList();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(oldConn);
        }

        // Null is returned if the listing failed and ExceptionHandler returned normally.
        return list;
    }

    protected String getObjectName(AdmObject admObj)
        throws DimensionsRuntimeException {
        String value = null;

        try {
            // The id serves as the collection name, so it is the key that get and remove look up.
            value = admObj.getId();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }

    /**
     * @insp.methodgroup Elements
     */
    public VersionBranch add(VersionBranchDetails details_p)
        throws DimensionsRuntimeException {
        return (VersionBranch) internalAdd(details_p.getName(), details_p);
    }

    /**
     * @insp.methodgroup Elements
     */
    public DimensionsObjectDetails remove(String name_p)
        throws DimensionsRuntimeException {
        return super.removeInternal(name_p != null ? name_p.trim()
            .toLowerCase() : name_p);
    }

    /**
     * @insp.methodgroup Elements
     */
    public VersionBranchDetails remove(VersionBranch object_p)
        throws DimensionsRuntimeException {
        // The explicit check makes a null branch fail here, before getName is called.
        if (object_p == null) {
            throw new NullPointerException();
        }
        // The cast holds because runDeleteCommand returns a VersionBranchDetails.
        return (VersionBranchDetails) this.remove(object_p.getName());
    }

    /**
     * Creates a set element of the underlying collection and adds the resulting
     * element to it. Returns the added element.
     */
    public DimensionsObject add(DimensionsObjectDetails details_p)
        throws DimensionsRuntimeException {
        // A null argument also fails instanceof, so add(null) throws DimensionsRuntimeException
        // rather than NullPointerException.
        if (!(details_p instanceof VersionBranchDetails)) {
            throw new DimensionsRuntimeException(
                "Error: unsupported object type.");
        }
        return this.add((VersionBranchDetails) details_p);
    }

    /**
     * Removes an element from the collection.
     */
    public DimensionsObjectDetails remove(DimensionsObject object_p)
        throws DimensionsRuntimeException {
        // As in add, null fails this test, so remove(null) here gives DimensionsRuntimeException,
        // unlike the VersionBranch overload, which throws NullPointerException.
        if (!(object_p instanceof VersionBranch)) {
            throw new DimensionsRuntimeException(
                "Error: unsupported object type");
        }
        return this.remove((VersionBranch) object_p);
    }
}
