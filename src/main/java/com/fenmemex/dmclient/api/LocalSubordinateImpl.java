/*
 * Wraps one local subordinate of a replication configuration and reads or writes its attributes on
 * the underlying AdmObject. Each setter records the changed attribute name in getAttrNames().
 * save() checks that set, and when the project id is in it, reads the old id from the server
 * before saving and the new id afterwards, then renames the parent's collection entry. Branch
 * assignment and listing go through AdmRelator and AdmLister. Each such call sets this object's
 * connection on the current thread and restores the previous connection in finally. The two
 * all-branches entries are special cases both when a branch is assigned and when the list is
 * built.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.helpers.AdmRelator;
import com.fenmemex.dmclient.objects.ItemReplicationConfiguration;
import com.fenmemex.dmclient.objects.LocalSubordinate;
import com.fenmemex.dmclient.objects.ReplicationConfiguration;
import com.fenmemex.dmclient.objects.VersionBranch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.Branch;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;

/**
 * Local subordinate of an item or request replication configuration. Its project id is its key
 * in the parent's local subordinates collection, so a change to that id ends with a rename of the
 * cached entry on save.
 */
class LocalSubordinateImpl extends ReplicationSubordinateImpl implements LocalSubordinate
{
    public LocalSubordinateImpl(solsario.adm.dimensions.objects.core.AdmObject admObj, ReplicationConfiguration replConfig, DimensionsConnection connection)
    {
        super(admObj, replConfig, connection);
    }

    public boolean getReplicatesBranchesBack() throws DimensionsRuntimeException
    {
        checkState();
        
        Boolean isReplicatesBack = null;
        try
        {
            isReplicatesBack = (Boolean)admObj.getAttrValue("-AdmAttrNames.REPL_IS_REPLICATES_BACK");
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        
        // A missing attribute reads as false rather than as a null Boolean.
        return (isReplicatesBack != null) ? isReplicatesBack.booleanValue() : false;
    }
    
    public void setReplicatesBranchesBack(boolean enabled) throws DimensionsRuntimeException
    {
        checkState();
        
        // Adding the name marks the attribute as changed for save; the name is added even if
        // setAttrValue then fails.
        getAttrNames().add("-AdmAttrNames.REPL_IS_REPLICATES_BACK");
        try
        {
            admObj.setAttrValue("-AdmAttrNames.REPL_IS_REPLICATES_BACK", enabled ? Boolean.TRUE : 
                                                                                Boolean.FALSE);
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
    }

    public String getProjectId() throws DimensionsRuntimeException
    {
        checkState();
        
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

    public void setProjectId(String projectId) throws DimensionsRuntimeException
    {
        checkState();
        
        // Null is rejected before the name is recorded, so a null call leaves no pending rename
        // for save.
        if (projectId == null)
            throw new NullPointerException("Error: projectId is null");
        
        // This name in the set is what makes save rename the cached collection entry.
        getAttrNames().add("-AdmAttrNames.REPL_WORKSET_ID");
        try
        {
            admObj.setAttrValue("-AdmAttrNames.REPL_WORKSET_ID", projectId);
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * Alias of getProjectId: both read and write the same REPL_WORKSET_ID attribute, so
     * setWorksetId also triggers the rename in save.
     */
    public String getWorksetId() throws DimensionsRuntimeException
    {
        return getProjectId();
    }

    public void setWorksetId(String projectId) throws DimensionsRuntimeException
    {
        setProjectId(projectId);
    }

    public void addBranch(VersionBranch branch) throws DimensionsRuntimeException
    {
        doAssignBranch(branch, false);
    }

    public void removeBranch(VersionBranch branch) throws DimensionsRuntimeException
    {
        doAssignBranch(branch, true);
    }
    
    /**
     * Shared by addBranch and removeBranch; the remove flag is passed straight to AdmRelator and
     * selects between detaching and attaching. This object's connection becomes the thread
     * connection for the call, and the previous one, held in dc, is restored in finally even when
     * the call fails.
     */
    private void doAssignBranch(VersionBranch branch, boolean remove) throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try
        {
            checkState();
            if (branch == null)
                throw new NullPointerException("Error: branch is null");
            
            // placeholder branches stand for the server-side "all local/named branches" entries
            if (branch.getName().equals("ALL_LOCAL_BRANCHES_FAKE"))
            {
                branch = new VersionBranchImpl(Branch.ALL_LOCAL_BRANCHES, getConnection()); 
            }
            else if (branch.getName().equals("ALL_NAMED_BRANCHES_FAKE"))
            {
                branch = new VersionBranchImpl(Branch.ALL_NAMED_BRANCHES, getConnection()); 
            }
                
            // The branch must be a DimensionsObjectImpl so that its AdmObject can be passed; a
            // placeholder has been replaced by a VersionBranchImpl by this point.
            AdmRelator.assignBranchToReplConfig(((DimensionsObjectImpl)branch).getAdmObject(),
                                                getAdmObject(),
                                                remove);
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

    /**
     * Builds an unmodifiable list of the branches assigned to this subordinate. The server ids
     * <ALL_LOCAL_BRANCHES> and <ALL_NAMED_BRANCHES> become new VersionBranchImpl objects on every
     * call. Other ids are looked up in the base database's branches collection, so repeated calls
     * return the same cached instance for them.
     */
    @SuppressWarnings("unchecked")
    public List getBranches() throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        List branchList = new ArrayList();
        try
        {
            List admBranchList = AdmLister.getAssignedToReplConfigBranchesList(getAdmObject());
            // This early return still runs the finally block, so the thread connection is
            // restored.
            if ((admBranchList == null) || (admBranchList.isEmpty()))
                return Collections.unmodifiableList(new ArrayList());
            
            VersionBranchesCollection branches = (VersionBranchesCollection)getConnection().getObjectFactory().getBaseDatabaseAdmin().getBranches();
            
            for (int i = 0; i<admBranchList.size(); i++ )
            {
                AdmObject admBranchObj = (AdmObject)admBranchList.get(i);
                // Null entries in the server list are skipped without any message.
                if (admBranchObj != null)
                {
                    String branchId = admBranchObj.getId();
                    VersionBranch branch = null;
                    if ("<ALL_LOCAL_BRANCHES>".equals(branchId))
                        branch = new VersionBranchImpl(Branch.ALL_LOCAL_BRANCHES, getConnection());
                    else if ("<ALL_NAMED_BRANCHES>".equals(branchId))
                        branch = new VersionBranchImpl(Branch.ALL_NAMED_BRANCHES, getConnection());
                    else
                    {
                        branch = (VersionBranch)branches.get(branchId);
                        if (branch == null)
                        {
                            // not cached yet: fetch it and remember it in the branches collection
                            admBranchObj = AdmGetter.getBranchById(branchId);
                            // An id the server no longer resolves is logged and left out, so the
                            // result can be shorter than admBranchList.
                            if (admBranchObj == null)
                            {
                                Debug.println("Pellam: branch " + branchId + " does not exist");
                                continue;
                            }
                            
                            branch = new VersionBranchImpl(admBranchObj, getConnection());
                            // Caching under the id lets the next call find this object through
                            // branches.get(branchId).
                            branches.getObjectMap().put( branchId, branch);
                        }
                    }
                    
                    branchList.add(branch);
                }
            }
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return Collections.unmodifiableList(branchList);
    }

    /**
     * Example: after setProjectId changes the id from A to B, oldName is A, super.save() writes B,
     * newName reads back B, and the entry keyed A becomes keyed B. If the id was not set, only the
     * superclass save runs.
     */
    public void save() throws DimensionsRuntimeException
    {
        boolean rename = false;
        String oldName = null;
        
        if (getAttrNames().contains("-AdmAttrNames.REPL_WORKSET_ID"))
        {
            rename = true;
            // This must run before super.save(); admObj already holds the new id, so the old key
            // is taken from a copy of the object fetched again by its base id.
            oldName = getCurrentProjectId();
        }
        
        super.save();
        
        // the project id is the collection key, so re-read it and rename the cached entry
        if (rename)
        {
            DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
            try
            {
                // The locally set id is cleared first; newName is then whatever
                // AdmCmd.getAttributeValue returns for the saved object.
                admObj.setAttrValue("-AdmAttrNames.REPL_WORKSET_ID", null);
                String newName = (String)AdmCmd.getAttributeValue(admObj, "-AdmAttrNames.REPL_WORKSET_ID");
                // The parent is either an item or a request replication configuration, and each
                // exposes its local subordinates collection through a different type.
                DimensionsObjectCollectionImpl collImpl = (DimensionsObjectCollectionImpl)(replConfig instanceof ItemReplicationConfiguration
                        ? ((ItemReplicationConfiguration)replConfig).getLocalSubordinates()
                        : ((RequestReplicationConfigurationImpl)replConfig).getLocalSubordinates());
                collImpl.renameObject(oldName, newName);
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
    }
    
    private String getCurrentProjectId() throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        String currentProjectId = null;
        try
        {
            AdmBaseId baseId = admObj.getAdmBaseId(); 
            AdmObject subordinate = AdmCmd.getObject(baseId);
            currentProjectId = (String)AdmCmd.getAttributeValue(subordinate, "-AdmAttrNames.REPL_WORKSET_ID");
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return currentProjectId;
    }
    
}
