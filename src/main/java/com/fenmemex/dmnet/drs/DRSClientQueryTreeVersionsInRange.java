/*
 * Fetches per-version data for one tree over a range of forest versions (request 225) and keeps
 * the results in fields for the accessors. Callers set the tree uid, range and options, run the
 * inherited execute, and read the getters only after hasData is true. When the result is empty,
 * extractOutputs is not called and the output fields keep their earlier values. Per-version
 * results come back as parallel arrays, while changeset users and dates are folded into a map
 * keyed by changeset uid.
 */
package com.fenmemex.dmnet.drs;

import com.fenmemex.dmfile.dto.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Returns information (elements, versionstamps, etc) for versions in a forests
 * forest version range
 */

public class DRSClientQueryTreeVersionsInRange extends DRSClientV2 {

	private static final int dataRequestId = 225;

	// Input parameters
	private long treeUid = -1;
	/**
	 * -1 is the default when no setter is called, and it is sent unchanged.
	 */
	private long fromForestVersion = -1;
	private long toForestVersion = -1;
	private int options;

	// Output data
	private String[] names;
	/**
	 * Created on the first extraction and reused afterwards.
	 */
	private Map<Integer, Pair<String, String>> changeSetInfo;
	private int[] elementCounts;
	private int[] forestVersions;
	private int[] changeSetUids;
	private int[] treeVersions;
	private String[] tempFilenames;
	private String tempDir;

	public DRSClientQueryTreeVersionsInRange() {
		super();
	}

	@Override
	DRSDataHolder bindParameters() {
		DRSDataHolderBindWrapper binder = DRSDataHolder.createBindWrapper(dataRequestId);
		bindInputs(binder);
		bindOutputs(binder);
		return binder.getDataHolder();
	}

	void bindInputs(DRSDataHolderBindWrapper binder) {
		binder.bindInputValue("DATA_REQUEST_CLIENT_VERSION", 1);
		// The tree uid is sent under the input name wsetUid.
		binder.bindInputValue("wsetUid", getTreeUid());
		binder.bindInputValue("fromForestVersion", getFromForestVersion());
		binder.bindInputValue("toForestVersion", getToForestVersion());
		binder.bindInputValue("options", getOptions());
	}

	void bindOutputs(DRSDataHolderBindWrapper binder) {
		// Five integer and five string outputs. uniqueChangesetUids, users and dates are read
		// together, one entry per changeset.
		binder.bindOutput(
				new String[] { "uniqueChangesetUids", "elementCounts", "forestVersions", "changesetUids",
						"treeVersions" }, Integer.class);
		binder.bindOutput(new String[] { "names", "users", "dates", "tempFilenames", "remoteTempDir" }, String.class);
	}

	@Override
	void extractOutputs(DRSOutputDataExtractor dataExtractor){
		names = dataExtractor.getStringValues("names");
		elementCounts = dataExtractor.getIntValues("elementCounts");
		forestVersions = dataExtractor.getIntValues("forestVersions");
		changeSetUids = dataExtractor.getIntValues("changesetUids");
		treeVersions = dataExtractor.getIntValues("treeVersions");
		tempFilenames = dataExtractor.getStringValues("tempFilenames");
		// Only the first element is kept, so the server must return at least one remoteTempDir
		// value or this indexing throws.
		tempDir = dataExtractor.getStringValues("remoteTempDir")[0];
		// Load ChangeSet Info (pairs of uniqueChangesetUids, users and dates)

		int[] uniqueChangesetUids = dataExtractor.getIntValues("uniqueChangesetUids");
		String[] users = dataExtractor.getStringValues("users");
		String[] dates = dataExtractor.getStringValues("dates");

		// The map persists across executions: entries from earlier runs stay, and a repeated uid
		// overwrites its pair.
		if (changeSetInfo == null) {
			changeSetInfo = new HashMap<>();
		}
		for (int i = 0; i < uniqueChangesetUids.length; i++) {
			// Index i pairs the i-th user and date with the i-th unique uid; e.g. uids [10, 12],
			// users [a, b] and dates [d1, d2] give {10=(a, d1), 12=(b, d2)}. users and dates need
			// at least as many entries as uniqueChangesetUids.
			changeSetInfo.put(uniqueChangesetUids[i], new Pair<String, String>(users[i], dates[i]));
		}
	}

	// Accessor methods

	public long getTreeUid() {
		return treeUid;
	}

	public void setTreeUid(long treeUid) {
		this.treeUid = treeUid;
	}

	public long getFromForestVersion() {
		return fromForestVersion;
	}

	public void setFromForestVersion(long forestVersion) {
		this.fromForestVersion = forestVersion;
	}

	public long getToForestVersion() {
		return toForestVersion;
	}

	public void setToForestVersion(long forestVersion) {
		this.toForestVersion = forestVersion;
	}

	public int getOptions() {
		return options;
	}

	public void setOptions(int options) {
		this.options = options;
	}

	public String[] getNames() {
		return names;
	}

	public int[] getElementCounts() {
		return elementCounts;
	}

	public int[] getForestVersions() {
		return forestVersions;
	}

	public int[] getChangeSetUids() {
		return changeSetUids;
	}

	public int[] getTreeVersions() {
		return treeVersions;
	}

	public String[] getTempFilenames() {
		return tempFilenames;
	}

	public String getTempDir() {
		return tempDir;
	}

	/**
	 * Returns null until some execution has produced a non-empty result.
	 */
	public Map<Integer, Pair<String, String>> getUniqueChangeSetInfo() {
		return changeSetInfo;
	}

}
