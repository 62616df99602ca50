/*
 * Abstract base for replication configuration wrappers around an AdmObject. Each attribute getter
 * and setter calls checkState, then reads or writes a named attribute on admObj and routes
 * AdmException to ExceptionHandler. Branch assignment and listing go through AdmRelator and
 * AdmLister with the connection bound to the current thread for the call. The remote subordinates
 * collection is built on first request and handed back on later ones. getIsThisSiteMaster compares
 * this configuration's site id with the current base database's sender id.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.RemoteSubordinates;
import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.helpers.AdmRelator;
import com.fenmemex.dmclient.objects.ReplicationConfiguration;
import com.fenmemex.dmclient.objects.VersionBranch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.Branch;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;

abstract class ReplicationConfigurationImpl extends DimensionsObjectImpl
		implements ReplicationConfiguration {
	/**
	 * Created on the first getRemoteSubordinates call and reused after that, so every caller
	 * shares one collection for this configuration.
	 */
	private RemoteSubordinates remoteSubordinates;

	/**
	 * Constructor
	 * 
	 * @param admObj
	 *            implementation object
	 * @param connection
	 *            connection to Dimensions server
	 */
	public ReplicationConfigurationImpl(AdmObject admObj,
			DimensionsConnection connection) {
		super(admObj, connection);
	}

	public String getName() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			value = (String) admObj
					.getAttrValue("-AdmAttrNames.id");
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
		return value;
	}

	public String getSiteId() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			value = (String) admObj
					.getAttrValue("-AdmAttrNames.REPL_SITE_ID");
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
		return value;
	}

	public String getDescription() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			value = (String) admObj
					.getAttrValue("-AdmAttrNames.description");
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
		return value;
	}

	public void setDescription(String description)
			throws DimensionsRuntimeException {
		checkState();
		// The attribute name is added to the set from getAttrNames before the value changes on
		// admObj, so that set records which attributes were modified.
		getAttrNames()
				.add("-AdmAttrNames.description");
		try {
			// A null description is stored as an empty string.
			admObj.setAttrValue("-AdmAttrNames.description",
					description != null ? description : "");
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
	}

	public boolean getEnabled() throws DimensionsRuntimeException {
		checkState();
		Boolean isEnabled = null;
		try {
			isEnabled = (Boolean) admObj
					.getAttrValue("-AdmAttrNames.REPL_IS_ENABLED");
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
		// A null attribute value reads as false rather than failing on unboxing.
		return isEnabled != null
				? isEnabled.booleanValue()
				: false;
	}

	public void setEnabled(boolean enabled) 
			throws DimensionsRuntimeException {
		checkState();
		getAttrNames()
				.add("-AdmAttrNames.REPL_IS_ENABLED");
		try {
			admObj.setAttrValue("-AdmAttrNames.REPL_IS_ENABLED",
					enabled
							? Boolean.TRUE
							: Boolean.FALSE);
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		}
	}

	public void addBranch(VersionBranch branch)
			throws DimensionsRuntimeException {
		doAssignBranch(branch, false);
	}

	public void removeBranch(VersionBranch branch)
			throws DimensionsRuntimeException {
		doAssignBranch(branch, true);
	}

	private void doAssignBranch(VersionBranch branch, boolean remove)
			throws DimensionsRuntimeException {
		// The previous binding returned here is passed to unsetThreadConnection in the finally
		// block, so it is restored on every exit path, including exceptions.
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			checkState();
			// A null branch is rejected inside the try, so the finally block still undoes the
			// thread binding.
			if (branch == null) {
				throw new NullPointerException("Error: branch is null");
			}
			// Placeholder names stand for the special Branch.ALL_LOCAL_BRANCHES and
			// Branch.ALL_NAMED_BRANCHES objects, and the placeholder is swapped for a real wrapper
			// before relating.
			if (branch.getName().equals("ALL_LOCAL_BRANCHES_FAKE")) {
				branch = new VersionBranchImpl(Branch.ALL_LOCAL_BRANCHES,
						getConnection());
			} else if (branch.getName().equals("ALL_NAMED_BRANCHES_FAKE")) {
				branch = new VersionBranchImpl(Branch.ALL_NAMED_BRANCHES,
						getConnection());
			}
			// The remove flag chooses the operation: addBranch passes false to assign and
			// removeBranch passes true to unassign.
			AdmRelator.assignBranchToReplConfig(
					((DimensionsObjectImpl) branch).getAdmObject(),
					getAdmObject(), remove);
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

	@SuppressWarnings("unchecked")
	public List getBranches() throws DimensionsRuntimeException {
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		List branchList = new ArrayList();
		try {
			List admBranchList = AdmLister
					.getAssignedToReplConfigBranchesList(getAdmObject());
			// With no assigned branches an empty unmodifiable list comes back; returning from
			// inside the try still runs the finally unbinding.
			if(admBranchList == null || admBranchList.isEmpty()) return Collections.unmodifiableList(new ArrayList());
			VersionBranchesCollection branches =
			(VersionBranchesCollection)getConnection().getObjectFactory().getBaseDatabaseAdmin().getBranches();
			for (int i = 0; i < admBranchList.size(); i++) {
				AdmObject admBranchObj = (AdmObject) admBranchList.get(i);
				if (admBranchObj != null) {
					String branchId = admBranchObj.getId();
					VersionBranch branch = null;
					// The server reports the special branches with angle-bracketed ids, and these
					// map back to the Branch constants instead of a collection lookup.
					if ("<ALL_LOCAL_BRANCHES>".equals(branchId)) {
						branch = new VersionBranchImpl(
								Branch.ALL_LOCAL_BRANCHES, getConnection());
					} else if ("<ALL_NAMED_BRANCHES>".equals(branchId)) {
						branch = new VersionBranchImpl(
								Branch.ALL_NAMED_BRANCHES, getConnection());
					} else {
						// A miss in the base database branches collection falls back to fetching
						// the branch by id. On success the wrapper is put into the collection's
						// object map, so later lookups find it there. An id that cannot be found
						// is logged and left out of the result.
						branch = branches.get(branchId);
						if(branch == null){
							admBranchObj = AdmGetter.getBranchById(branchId);
							if(admBranchObj == null){
								Debug.println("Jdoe: branch "+branchId+" does not exist");
							} else{
								branch = new VersionBranchImpl(admBranchObj,
										getConnection());
								branches.getObjectMap().put(branchId, branch);
							}
						}
					}
					if(branch != null){
						branchList.add(branch);
					}
				}
			}
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		// The caller gets a read-only view and cannot change the list.
		return Collections.unmodifiableList(branchList);
	}

	/**
	 * Returns list of remote subordinates which are assigned to the replication
	 * configuration
	 */
	public RemoteSubordinates getRemoteSubordinates()
			throws DimensionsRuntimeException {
		if (remoteSubordinates == null) {
			remoteSubordinates = new RemoteSubordinatesCollection(this,
					getConnection());
		}
		return remoteSubordinates;
	}

	public boolean getIsThisSiteMaster() throws DimensionsRuntimeException {
		DimensionsConnection connection = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		Boolean result = null;
		try {
			// The site ids are compared ignoring case, so "ab" and "AB" count as the same site and
			// give true.
			String replConfigSiteId = getSiteId();
			AdmObject thisSite = AdmCmd
					.getCurRootObj(AdmClassNames.ADM_NET_BASEDATABASE_CLASS);
			String thisSiteId = (String) AdmCmd.getAttributeValue(thisSite,
					"-AdmAttrNames.sender_id");
			result = Boolean.valueOf(replConfigSiteId
					.equalsIgnoreCase(thisSiteId));
		} catch (AdmException ex) {
			ExceptionHandler.handleException(ex);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(connection);
		}
		return result;
	}

}
