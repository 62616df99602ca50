/*
 * Builds and decodes one data request (id 195) that lists the changesets of every tree in a view
 * between a start and an end forest version. Callers set the bounds, the flags and any filter
 * arrays through the setters. bindParameters and extractOutputs override DRSClientV2 hooks: the
 * first turns those fields into a DRSDataHolder, and the second copies the named outputs into the
 * result arrays that the getters expose. The result arrays stay null until extractOutputs has run.
 */
package com.fenmemex.dmnet.drs;

/**
 * Find all the changesets for a particular view depending on the start and end forest versions. 
 * This retrieves changesets for all trees under a view. The search criteria can be restricted by 
 * tree uid, forest version, change set uid or changeset type
 */
public class DRSClientFindChangesets extends DRSClientV2
{
	//DRS ID for this RPC call.
	private static final int dataRequestId = 195;
		
	/**
	 * Both bounds default to -1 and are always bound, so a bound that was never set goes out as
	 * -1.
	 */
	private long startForestVersion = -1;
	private long endForestVersion = -1;
	
	/**
	 * Optional filter arrays
	 * Resulting output from RPC is filtered if any of these parameters are set
	 */
	private Long filterTreeUids[];
	private Long filterForestVersions[];
	private Long filterChangeSetUids[];
	/**
	 * When false, no "includeProperties" input is bound at all, rather than a 0 being sent.
	 */
	private boolean includeProperties;
	/**
	 * Defaults to 0 and is bound on every request, whatever its value.
	 */
	private int options;
	private Long filterChangesetTypes [];

	
	/**
	 * Response containers populated post DRS RPC.
	 */
	private int changesetUids[];
	/**
	 * Each array is filled from one output key in extractOutputs.
	 */
	private int changesetTypes[];
	private String changesetDatetimes[];
	private String changesetAuthors[];
	private int changesetForestVersions[];
	private int changesetTreeUids[];
	private int changesetTreeVersions[];
	private int changesetTreeClasses[];
	private String changesetTreeNames[];
	private String changesetComments[];
	
	/**
	 * Getters and Setters of important request parameters.
	 */
	public long getStartForestVersion() {
		return startForestVersion;
	}

	public void setStartForestVersion(long v) {
		this.startForestVersion = v;
	}

	public long getEndForestVersion() {
		return endForestVersion;
	}

	public void setEndForestVersion(long v) {
		this.endForestVersion = v;
	}

	public void setFilterTreeUids(Long[] filterTreeUids) {
		this.filterTreeUids = filterTreeUids;
	}

	public void setFilterForestVersions(Long[] filterForestVersions) {
		this.filterForestVersions = filterForestVersions;
	}

	public void setFilterChangeSetUids(Long[] filterChangeSetUids) {
		this.filterChangeSetUids = filterChangeSetUids;
	}

	public void setFilterChangesetTypes(Long[] filterChangesetTypes) {
		this.filterChangesetTypes = filterChangesetTypes;
	}

	public Long[] getFilterTreeUids() {
		return filterTreeUids;
	}

	public Long[] getFilterForestVersions() {
		return filterForestVersions;
	}

	public Long[] getFilterChangeSetUids() {
		return filterChangeSetUids;
	}
	
	public int getOptions() {
		return options;
	}

	public Long[] getFilterChangesetTypes() {
		return filterChangesetTypes;
	}
	
	public void setOptions(int options) {
		this.options = options;
	}
	
	
	@Override
	DRSDataHolder bindParameters()
	{
		// The wrapper is keyed by this class's request id, so every input and output below belongs
		// to request 195.
		DRSDataHolderBindWrapper binder = DRSDataHolder.createBindWrapper(dataRequestId);
		binder.bindInputValue("DATA_REQUEST_CLIENT_VERSION", 1);
		
		binder.bindInputValue("fromForestVersion", getStartForestVersion());
		binder.bindInputValue("toForestVersion", getEndForestVersion());
		
		// Only a true value adds an input, so the request carries a different number of inputs
		// depending on this flag.
		if (isIncludeProperties())
		{
			binder.bindInputValue("includeProperties", 1);
		}
				
		// A null filter leaves its input out of the request. An empty array is not null, so it
		// would still be bound.
		if(getFilterTreeUids() != null)
		{
			binder.bindInputValue("treeUids", getFilterTreeUids());
		}
		if(getFilterForestVersions() != null)
		{
			binder.bindInputValue("forestVersions", getFilterForestVersions());
		}
		if(getFilterChangeSetUids() != null)
		{
			binder.bindInputValue("changesetUids", getFilterChangeSetUids());
		}
		// Bound between the optional filters and does not depend on them.
		binder.bindInputValue("options", options);
		
		if(getFilterChangesetTypes() != null)
		{
			binder.bindInputValue("types", getFilterChangesetTypes());
		}
		 
		// Outputs are grouped by type, and these names must match the keys read in extractOutputs.
		// For example, "wsetNames" fills changesetTreeNames and "users" fills changesetAuthors.
		binder.bindOutput(new String[]{"objClasses","changesetUids","types",
				"forestVersions","treeUids","treeVersions"}, Integer.class);
		binder.bindOutput(new String[]{"wsetNames","datetimes","users",
				"comments",}, String.class);
		
		return binder.getDataHolder();
	}	
	
	@Override
	void extractOutputs(DRSOutputDataExtractor dataExtractor)
	{
		
		//Populate response containers
		changesetUids = dataExtractor.getIntValues("changesetUids");
		// The "types" output fills changesetTypes and "objClasses" fills changesetTreeClasses, so
		// field names and keys do not line up one to one.
		changesetTypes = dataExtractor.getIntValues("types");
		changesetDatetimes = dataExtractor.getStringValues("datetimes");
		changesetAuthors = dataExtractor.getStringValues("users");
		changesetForestVersions = dataExtractor.getIntValues("forestVersions");
		changesetTreeUids = dataExtractor.getIntValues("treeUids");
		changesetTreeVersions = dataExtractor.getIntValues("treeVersions");
		changesetTreeNames = dataExtractor.getStringValues("wsetNames");
		changesetTreeClasses = dataExtractor.getIntValues("objClasses");
		changesetComments = dataExtractor.getStringValues("comments");
	}

	/**
	 * This and the other result getters return the field itself, so changes a caller makes to the
	 * array are seen by this object.
	 */
	public String[] getChangesetTreeNames()	{
		return changesetTreeNames;
	}

	public int[] getChangesetTreeClasses() {
		return changesetTreeClasses;
	}	
	
	public int[] getChangesetUids()	{
		return changesetUids;
	}

	public int[] getChangesetTypes() {
		return changesetTypes;
	}

	public String[] getChangesetDatetimes() {
		return changesetDatetimes;
	}

	public String[] getChangesetAuthors() {
		return changesetAuthors;
	}

	public int[] getChangesetForestVersions() {
		return changesetForestVersions;
	}

	public int[] getChangesetTreeUids() {
		return changesetTreeUids;
	}

	public int[] getChangesetTreeVersions() {
		return changesetTreeVersions;
	}

	public boolean isIncludeProperties() {
		return includeProperties;
	}

	public void setIncludeProperties(boolean includeProperties) {
		this.includeProperties = includeProperties;
	}

	public String[] getChangesetComments() {
		return changesetComments;
	}
}
