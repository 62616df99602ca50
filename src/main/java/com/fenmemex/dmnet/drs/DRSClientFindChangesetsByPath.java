/*
 * Builds and decodes data request 215, which lists the changesets between two forest versions that
 * touched items whose full path matches searchPath, optionally including the individual change
 * steps. Unlike the filter-based changeset client, every flag goes out on each request as 1 or 0,
 * along with the count and the path. bindParameters and extractOutputs both test queryChangeSteps.
 * When it is true, a second group of step outputs is bound and then read into the step arrays.
 * When it is false, those arrays are left as they were, null on a new instance. The flag must
 * therefore hold the same value when both methods run.
 */
package com.fenmemex.dmnet.drs;

/**
 * Find all the changesets for a particular view that affected/modified items whose projPath matches the provided filter criteria 
 */
public class DRSClientFindChangesetsByPath extends DRSClientV2
{
	//DRS ID for this RPC call.
	private static final int dataRequestId = 215;
		
	/**
	 * Both bounds default to 0 here, not -1, and are always bound.
	 */
	private long startForestVersion;
	private long endForestVersion;
	private String searchPath;
	private boolean strictPathHistory;
	private boolean queryChangeSteps;
	private boolean recursive;
	private boolean includeProperties;
	/**
	 * Sent as the "count" input and defaults to 0 when never set.
	 */
	private int maxCount;	
	
	/**
	 * Response containers populated post DRS RPC.
	 */
	private int changesetUids[];
	private int changesetForestVersions[];
	private int changesetTreeUids[];
	private int changesetTreeVersions[];
	private int changesetTreeClasses[];
	private String changesetTreeNames[];
	private int changesetTypes[];
	private String changesetDatetimes[];
	private String changesetAuthors[];
	private String comments[];
	// change step outputs, only populated when change steps are queried
	private int changesetIndex[];
	private int types[];
	private int objUids[];
	private String paths[];
	private String revisions[];
	private String requestIds[];
	private String parentProducts[];
	private String parentStreams[];
	private String parentPaths[];
	private int parentVersions[];
	
	/**
	 * Getters and Setters of important request parameters.
	 */
	private long getStartForestVersion() {
		return startForestVersion;
	}

	public void setStartForestVersion(long v) {
		this.startForestVersion = v;
	}

	private long getEndForestVersion() {
		return endForestVersion;
	}

	public void setEndForestVersion(long v) {
		this.endForestVersion = v;
	}
	
	private String getSearchPath() {
		return searchPath;
	}

	public void setSearchPath(String path) {
		this.searchPath = path;
	}

	public boolean isStrictPathHistory() {
		return strictPathHistory;
	}

	public void setStrictPathHistory(boolean b) {
		this.strictPathHistory = b;
	}

	public boolean isQueryChangeSteps() {
		return queryChangeSteps;
	}

	public void setQueryChangeSteps(boolean b) {
		this.queryChangeSteps = b;
	}

	private boolean isRecursive() {
		return recursive;
	}

	public void setRecursive(boolean v) {
		this.recursive = v;
	}
	
	private int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int v) {
		this.maxCount = v;
	}

	public boolean isIncludeProperties() {
		return includeProperties;
	}

	public void setIncludeProperties(boolean v) {
		this.includeProperties = v;
	}

	public int[] getChangesetUids()	{
		return changesetUids;
	}

	public String[] getChangesetTreeNames()	{
		return changesetTreeNames;
	}

	public int[] getChangesetTreeClasses() {
		return changesetTreeClasses;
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
	
	public int[] getChangesetTypes() {
		return changesetTypes;
	}

	public String[] getChangesetDatetimes() {
		return changesetDatetimes;
	}

	public String[] getChangesetAuthors() {
		return changesetAuthors;
	}

	public String[] getComments() {
		return comments;
	}

	  public int[] getChangesetIndex()
	  {
	    return this.changesetIndex;
	  }

	  public int[] getTypes()
	  {
	    return this.types;
	  }

	  public int[] getObjUids()
	  {
	    return this.objUids;
	  }

	  public String[] getPaths()
	  {
	    return this.paths;
	  }

	  public String[] getRevisions()
	  {
	    return this.revisions;
	  }
	  
	  public String[] getRequestIds()
	  {
	    return this.requestIds;
	  }

	  public String[] getParentProducts()
	  {
	    return this.parentProducts;
	  }

	  public String[] getParentStreams()
	  {
	    return this.parentStreams;
	  }

	  public String[] getParentPaths()
	  {
	    return this.parentPaths;
	  }

	  public int[] getParentVersions()
	  {
	    return this.parentVersions;
	  }
		
	@Override
	DRSDataHolder bindParameters()
	{
		DRSDataHolderBindWrapper bw = DRSDataHolder.createBindWrapper(dataRequestId);
		bw.bindInputValue("DATA_REQUEST_CLIENT_VERSION", 1);
		
		// Each boolean goes out as an integer: true becomes 1 and false becomes 0.
		bw.bindInputValue("includeProperties", isIncludeProperties()?1:0);
		bw.bindInputValue("includeChanges", isQueryChangeSteps()?1:0);
		bw.bindInputValue("isRecursive", isRecursive()?1:0);
		bw.bindInputValue("strictPath", isStrictPathHistory()?1:0);
		bw.bindInputValue("count", getMaxCount());
		bw.bindInputValue("fromForestVersion", getStartForestVersion());
		bw.bindInputValue("toForestVersion", getEndForestVersion());
		// The search path is sent under the key "fullPath".
		bw.bindInputValue("fullPath", getSearchPath());
		
		// The changeset-level outputs are always bound, including an integer output named "types".
		bw.bindOutput(new String[]{"objClasses","changesetUids","forestVersions",
		        "treeUids","treeVersions","types"}, Integer.class);
		bw.bindOutput(new String[]{"wsetNames","datetimes","users",
				"comments"}, String.class);

		// Step outputs are added only when change steps are requested. Their integer group reuses
		// the name "types" from the changeset group above.
		if(isQueryChangeSteps()) {
			bw.bindOutput(new String[]{"changeset","types","objUids","parentVersions"}, Integer.class);
			bw.bindOutput(new String[]{"projPaths","revisions",
					        "requestIds","parentProducts","parentStreams",
					        "parentPaths"}, String.class);
		}
		
		return bw.getDataHolder();
	}	
		
	  @Override
	  void extractOutputs(DRSOutputDataExtractor dataExtractor)
	  {
	    this.changesetUids = dataExtractor.getIntValues("changesetUids");
	    this.changesetForestVersions = dataExtractor.getIntValues("forestVersions");
	    this.changesetTreeUids = dataExtractor.getIntValues("treeUids");
	    this.changesetTreeVersions = dataExtractor.getIntValues("treeVersions");
	    this.changesetTreeNames = dataExtractor.getStringValues("wsetNames");
	    this.changesetTreeClasses = dataExtractor.getIntValues("objClasses");
	    // Read from "types", the same key that types reads below when change steps are queried.
	    this.changesetTypes = dataExtractor.getIntValues("types");
	    this.changesetDatetimes = dataExtractor.getStringValues("datetimes");
	    this.changesetAuthors = dataExtractor.getStringValues("users");
		this.comments = dataExtractor.getStringValues("comments");
	    // When the flag is false, the step arrays keep any values from an earlier extraction on
	    // this instance.
	    if (isQueryChangeSteps())
	    {
	      this.changesetIndex = dataExtractor.getIntValues("changeset");
	      // Reads the same "types" key as changesetTypes above.
	      this.types = dataExtractor.getIntValues("types");
	      this.objUids = dataExtractor.getIntValues("objUids");
	      // The "projPaths" output fills the paths array.
	      this.paths = dataExtractor.getStringValues("projPaths");
	      this.revisions = dataExtractor.getStringValues("revisions");
	      this.requestIds = dataExtractor.getStringValues("requestIds");
	      this.parentProducts = dataExtractor.getStringValues("parentProducts");
	      this.parentStreams = dataExtractor.getStringValues("parentStreams");
	      this.parentPaths = dataExtractor.getStringValues("parentPaths");
	      this.parentVersions = dataExtractor.getIntValues("parentVersions");
	    }
	  }
}
