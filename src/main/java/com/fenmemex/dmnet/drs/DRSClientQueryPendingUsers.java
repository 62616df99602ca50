/*
 * Queries the users pending on a set of objects (request 237) and groups the returned rows by
 * object uid. Callers set the object type and uids, run the inherited execute, then call getUsers
 * for each uid. bindParameters builds the request, and extractOutputs fills objMap; it runs only
 * when the result is not empty. The server answers with parallel arrays in which row i belongs to
 * the object objUids[i].
 */
package com.fenmemex.dmnet.drs;

import com.fenmemex.dmnet.PcmsShowUsers;

import java.util.HashMap;
import java.util.Map;

public class DRSClientQueryPendingUsers extends DRSClientV2 {

	private static final int eqpsDataRequestId = 237;
	private int inputObjType;
	private Long[] inputObjUids;
 
	/**
	 * Fixed-size holder of parallel per-user columns; slot i in every array describes the same
	 * user.
	 */
	private static final class PcmsShowUsersImpl implements PcmsShowUsers {
		/**
		 * Next free slot, which is also the number of users added so far.
		 */
		int index = 0;
		String[] userNames;
		String[] roleNames;
		String[] capIds;
		String[] fullNames;
		String[] siteNames;
		String[] deptNames;
		String[] phoneNos;

		public PcmsShowUsersImpl(Integer count) {
			userNames = new String[count];
			roleNames = new String[count];
			capIds = new String[count];
			fullNames = new String[count];
			siteNames = new String[count];
			deptNames = new String[count];
			phoneNos = new String[count];
		}

		@Override
		public String[] getUserNames() {
			return userNames;
		}

		@Override
		public String[] getRoleNames() {
			return roleNames;
		}

		@Override
		public String[] getCapIds() {
			return capIds;
		}

		@Override
		public String[] getFullNames() {
			return fullNames;
		}

		@Override
		public String[] getSiteNames() {
			return siteNames;
		}

		@Override
		public String[] getDeptNames() {
			return deptNames;
		}

		@Override
		public String[] getPhoneNos() {
			return phoneNos;
		}

		public void addUser(String userName, String roleName, String capId, String fullName, String siteName,
				String deptName, String phoneNum) {
			// The arrays are sized exactly by the counting pass in extractOutputs, so a row beyond
			// that count is rejected here instead of overrunning.
			if (index >= userNames.length) {
				throw new IllegalArgumentException();
			}
			userNames[index] = userName;
			roleNames[index] = roleName;
			capIds[index] = capId;
			fullNames[index] = fullName;
			siteNames[index] = siteName;
			deptNames[index] = deptName;
			phoneNos[index] = phoneNum;
			index++;

		}
	}

	/**
	 * Keyed by object uid and kept across executions. A later result replaces the entries for the
	 * uids it returns and leaves the others in place.
	 */
	HashMap<Integer, PcmsShowUsersImpl> objMap = new HashMap<Integer, PcmsShowUsersImpl>();

	public DRSClientQueryPendingUsers() {
	}

	public int getInputObjType() {
		return inputObjType;
	}

	public void setInputObjType(int inputObjType) {
		this.inputObjType = inputObjType;
	}

	public Long[] getInputObjUids() {
		return inputObjUids;
	}

	public void setInputObjUids(Long[] inputObjUids) {
		this.inputObjUids = inputObjUids;
	}

	/**
	 * Returns null for a uid that no execution has returned, including when every result was empty
	 * and nothing was extracted.
	 */
	public PcmsShowUsers getUsers(int objUid) {
		return objMap.get(objUid);
	}

	@Override
	DRSDataHolder bindParameters() {
		DRSDataHolderBindWrapper binder = DRSDataHolder.createBindWrapper(eqpsDataRequestId);
		binder.bindInputValue("DATA_REQUEST_CLIENT_VERSION", 1);
		binder.bindInputValue("objType", getInputObjType());
		binder.bindInputValue("objUids", getInputObjUids());
		// This output gives, for each returned row, the object uid it belongs to; the seven string
		// outputs are read as columns aligned with it.
		binder.bindOutput("objUids", Integer.class);
		binder.bindOutput(new String[] { "users", "roles", "caps", "fullnames", "sites", "depts", "phones" },
				String.class);
		return binder.getDataHolder();
	}

	@Override
	void extractOutputs(DRSOutputDataExtractor dataExtractor) {
		HashMap<Integer, Integer> userCount = new HashMap<Integer, Integer>();

		int[] objUids = dataExtractor.getIntValues("objUids");
		String[] userNames = dataExtractor.getStringValues("users");
		String[] roles = dataExtractor.getStringValues("roles");
		String[] caps = dataExtractor.getStringValues("caps");
		String[] fullNames = dataExtractor.getStringValues("fullnames");
		String[] sites = dataExtractor.getStringValues("sites");
		String[] depts = dataExtractor.getStringValues("depts");
		String[] phones = dataExtractor.getStringValues("phones");
		// 1st pass to get user count
		for (int i = 0; i < objUids.length; i++) {
			// Counting first lets each holder be allocated at its exact size; e.g. rows [5, 7, 5]
			// give counts {5=2, 7=1}.
			int objUid = objUids[i];
			if (userCount.containsKey(objUid)) {
				userCount.put(objUid, userCount.get(objUid) + 1);
			} else {
				userCount.put(objUid, 1);
			}
		}
		// allocate arrays for every object.
		for (Map.Entry<Integer, Integer> entry : userCount.entrySet()) {
			Integer objUid = entry.getKey();
			Integer count = entry.getValue();
			// Replaces any holder left from an earlier execution for this uid.
			objMap.put(objUid.intValue(), new PcmsShowUsersImpl(count));
		}
		// populate the object map for every user
		for (int i = 0; i < objUids.length; i++) {
			int objUid = objUids[i];
			// Rows keep their server order within an object: for [5, 7, 5], rows 0 and 2 fill
			// slots 0 and 1 of object 5. Every string array needs at least as many entries as
			// objUids, or the indexing here throws.
			objMap.get(objUid).addUser(userNames[i], roles[i], caps[i], fullNames[i], sites[i], depts[i], phones[i]);
		}
	}

}
