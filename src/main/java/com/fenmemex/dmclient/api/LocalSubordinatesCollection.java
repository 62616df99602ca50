/*
 * Keeps the local subordinates of one replication configuration, keyed by project id, on top of
 * the base collection's getInternal, internalAdd and removeInternal. The base class calls back
 * into the protected methods here to list the subordinates under the parent's AdmObject, fetch one
 * by id, read each object's key from its REPL_WORKSET_ID attribute, and run the create and delete
 * commands. Each server call sets this collection's connection on the current thread and restores
 * the previous one in finally. Names for lookup and removal are trimmed and upper-cased before
 * they reach the base class.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.LocalSubordinates;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.ItemReplicationConfiguration;
import com.fenmemex.dmclient.objects.LocalSubordinate;
import com.fenmemex.dmclient.objects.LocalSubordinateDetails;
import com.fenmemex.dmclient.objects.ReplicationConfiguration;
import com.fenmemex.dmclient.objects.RequestReplicationConfiguration;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class LocalSubordinatesCollection
    extends DimensionsObjectCollectionImpl
    implements LocalSubordinates
{
    public LocalSubordinatesCollection(ItemReplicationConfiguration parent, DimensionsConnection connection) throws DimensionsRuntimeException
    {
        super(parent, connection);
    }

    public LocalSubordinatesCollection(RequestReplicationConfiguration parent, DimensionsConnection connection) throws DimensionsRuntimeException
    {
        super(parent, connection);
    }

    /**
     * Example: " ab1 " is looked up as "AB1"; null is passed on unchanged.
     */
    public LocalSubordinate get(String name) throws DimensionsRuntimeException
    {
        if (name != null)
            name = name.trim().toUpperCase();
        
        return (LocalSubordinate)super.getInternal(name);
    }

    /**
     * Adds a subordinate keyed by details.getProjectId(). If the details list any branches, each
     * placeholder name is replaced in the caller's own details object by the real all-branches
     * entry before the create runs. With no branches, the details are passed on as they are.
     */
    public LocalSubordinate add(LocalSubordinateDetails details) throws DimensionsRuntimeException
    {
        List versionBranches = details.getBranches();
        if (versionBranches != null && versionBranches.size() > 0)
        {
            // swap placeholder branches for the real "all local/named branches" entries
            if (details.containsBranch("ALL_LOCAL_BRANCHES_FAKE"))
            {
                details.removeBranch("ALL_LOCAL_BRANCHES_FAKE");
                details.addBranch(new VersionBranchImpl(solsario.adm.dimensions.objects.Branch.ALL_LOCAL_BRANCHES, this.getConnection()));
            }

            if (details.containsBranch("ALL_NAMED_BRANCHES_FAKE"))
            {
                details.removeBranch("ALL_NAMED_BRANCHES_FAKE");
                details.addBranch(new VersionBranchImpl(solsario.adm.dimensions.objects.Branch.ALL_NAMED_BRANCHES, this.getConnection()));
            }
        }
        return (LocalSubordinate)internalAdd(details.getProjectId() ,details);
    }
    
    /**
     * Generic entry point: any other details type is refused with IllegalArgumentException before
     * anything is sent to the server.
     */
    public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException
    {
        if (!(details instanceof LocalSubordinateDetails))
            throw new IllegalArgumentException("Error: unsupported object type.");
        
        return add((LocalSubordinateDetails)details);
    }

    public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException
    {
        if (name != null)
            name = name.trim().toUpperCase();
        
        return super.removeInternal(name);
    }

    /**
     * Removes by the object's project id, which the string overload then trims and upper-cases.
     */
    public LocalSubordinateDetails remove(LocalSubordinate object) throws DimensionsRuntimeException
    {
        if (object == null)
            throw new NullPointerException();

        return (LocalSubordinateDetails)remove(object.getProjectId());
    }
    
    /**
     * Any object that is not a LocalSubordinate is refused with a DimensionsRuntimeException.
     */
    public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException
    {
        if (!(object instanceof LocalSubordinate))
            throw new DimensionsRuntimeException("Error: unsupported object type");
        
        return remove((LocalSubordinate)object);
    }

    /**
     * Asks the server for the subordinate with this id under the parent's AdmObject and wraps the
     * result; an unknown id gives null.
     */
    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        
        AdmObject admObj = null;
        try
        {
            admObj = AdmGetter.getLocalSubordinateById(name, ((ReplicationConfigurationImpl)getParent()).getAdmObject());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        if (admObj == null)
            return null;
        
        // The parent is an item or a request replication configuration, as the constructors allow.
        LocalSubordinate subordinate = new LocalSubordinateImpl(admObj, (ReplicationConfiguration)getParent(), getConnection());
        return subordinate;
    }

    protected List getObjectList() throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        List list = null;
        try
        {
            list = AdmLister.getLocalSubordinateList(((ReplicationConfigurationImpl)getParent()).getAdmObject());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return list;
    }

    /**
     * The key is the project id, the same attribute LocalSubordinateImpl.save uses when it renames
     * an entry, so keys and renames stay in step.
     */
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException
    {
        String value = null;
        try
        {
            value = (String)admObj.getAttrValue("-AdmAttrNames.REPL_WORKSET_ID");
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try
        {
            AdmCreator.createLocalSubordinate((LocalSubordinateDetails)details, ((ReplicationConfigurationImpl)getParent()).getAdmObject());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        
        // The details are copied before the delete, so the returned snapshot still holds the
        // object's values after it is gone.
        LocalSubordinateDetails details = new LocalSubordinateDetails((LocalSubordinate)object);
        try
        {
            AdmDeletor.deleteObject((DimensionsObjectImpl)object);
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return details;
    }
}
