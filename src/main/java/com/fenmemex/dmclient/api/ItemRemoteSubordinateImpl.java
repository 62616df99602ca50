/*
 * Exposes the replication settings of a remote subordinate held in admObj: whether branches
 * replicate back, the project id (also reachable as the workset id) and the assigned branches.
 * Setters record the attribute name through getAttrNames and then change the value on admObj.
 * Branch assignment and listing go to the server with the connection bound to the current thread.
 * Server errors are passed to ExceptionHandler.handleException.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.helpers.AdmRelator;
import com.fenmemex.dmclient.objects.ItemRemoteSubordinate;
import com.fenmemex.dmclient.objects.ReplicationConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class ItemRemoteSubordinateImpl extends RemoteSubordinateImpl implements ItemRemoteSubordinate {
	public ItemRemoteSubordinateImpl(AdmObject admObj, ReplicationConfiguration replConfig, DimensionsConnection connection) {
		super(admObj, replConfig, connection);
	}

	public boolean getReplicatesBranchesBack() throws DimensionsRuntimeException {
		checkState();
		
		Boolean isReplicatesBack = null;
		
		try {
			isReplicatesBack = (Boolean)admObj.getAttrValue("-AdmAttrNames.REPL_IS_REPLICATES_BACK");
		} catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}
		
		// A null value, including one left after handleException returns, reads as false.
		return isReplicatesBack != null ? isReplicatesBack.booleanValue() : false;
	}
	
	public void setReplicatesBranchesBack(boolean enabled) throws DimensionsRuntimeException {
		checkState();
		
		// The name is recorded before the value is set, so it stays recorded even if setAttrValue
		// fails.
		getAttrNames().add("-AdmAttrNames.REPL_IS_REPLICATES_BACK");

		try {
			admObj.setAttrValue("-AdmAttrNames.REPL_IS_REPLICATES_BACK", enabled ? Boolean.TRUE : Boolean.FALSE);
		} catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}
	
	public String getProjectId() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		
		try {
			value = (String)admObj.getAttrValue("-AdmAttrNames.REPL_WORKSET_ID");
		} catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}
		
		return value;
	}
	
	public void setProjectId(String projectId) throws DimensionsRuntimeException {
		checkState();
		// Null is rejected before the attribute name is recorded or the value changed.
		if (projectId == null) {
			throw new NullPointerException("Error: projectId is null");
		}
		
		getAttrNames().add("-AdmAttrNames.REPL_WORKSET_ID");

		try {
			admObj.setAttrValue("-AdmAttrNames.REPL_WORKSET_ID", projectId);
		} catch(AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}

	public String getWorksetId() throws DimensionsRuntimeException {
		return getProjectId();
	}
	
	/**
	 * Workset id and project id are the same attribute; these methods only delegate.
	 */
	public void setWorksetId(String projectId) throws DimensionsRuntimeException {
		setProjectId(projectId);
	}

	public void addBranch(String branchName) throws DimensionsRuntimeException {
		doAssignBranch(branchName, false);
	}
	
	public void removeBranch(String branchName) throws DimensionsRuntimeException {
		doAssignBranch(branchName, true);
	}
	
	/**
	 * Looks up the branch by name on the server and has AdmRelator attach it to this
	 * configuration, or detach it when remove is true.
	 */
	private void doAssignBranch(String branchName, boolean remove) throws DimensionsRuntimeException {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			// checkState and the null check run inside the try, so the finally block restores the
			// thread connection even when they throw.
			checkState();
			if (branchName == null) {
				throw new NullPointerException("Error: branchName is null");
			}
			AdmObject branch = AdmCmd.getObject(AdmCmd.newAdmBaseId(branchName, AdmClassNames.ADM_BRANCH_CLASS));
			AdmRelator.assignBranchToReplConfig(branch, getAdmObject(), remove);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}
	
	public List getBranches() throws DimensionsRuntimeException {
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		List branchList = new ArrayList();
		try {
			List admBranchList = AdmLister.getAssignedToReplConfigBranchesList(getAdmObject());
			// A null or empty server list gives a new empty unmodifiable list, and the finally
			// block still runs.
			if (admBranchList == null || admBranchList.isEmpty()) {
				return Collections.unmodifiableList(new ArrayList());
			}
			for (int i = 0; i < admBranchList.size(); i++) {
				AdmObject admBranchObj = (AdmObject) admBranchList.get(i);
				// Null entries are skipped, so the result holds branch ids and can be shorter than
				// the server list.
				if (admBranchObj != null) {
					String branchId = admBranchObj.getId();
					branchList.add(branchId);
				}
			}
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return Collections.unmodifiableList(branchList);
	}
}
