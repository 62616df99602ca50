/*
 * Queries version properties (request 213), either by changeset uids or by forest versions. The
 * VersionPropertiesQueryContext chosen at construction decides which inputs and outputs are bound.
 * bindParameters adds the shared client-version input, then lets the context bind its own id list,
 * the options and its outputs. The inherited execute sends the request and calls extractOutputs
 * only for a non-empty result. Property names and values come back alongside whichever version
 * list was bound.
 */
package com.fenmemex.dmnet.drs;

/**
 * Data Request Service Client to do the following:
 * 1. Query ChangeSet Properties on list of ChangeSets
 * 2. Query ChangeSet Properties on list of ForestVersions
 */
public class DRSClientQueryVersionProperties extends DRSClientV2 {
	private static final int dataRequestId = 213;

	// Fields specific to particular query
	private VersionPropertiesQueryContext queryContext;
	/**
	 * Sent only when the context is QueryByForestVersions.
	 */
	private Long[] forestVersions;
	/**
	 * Sent only when the context is QueryByChangeSetsUids.
	 */
	private Long[] changesetUids;

	// Input Parameters
	private int options;

	// Output
	private int[] outForestVersions;
	private int[] outChangesetUids;
	private String[] propertyNames;
	private String[] propertyValues;

	/**
	 * Each constant binds its own id list, the shared options input and its outputs. A new query
	 * kind therefore needs a new constant with its own buildQuery.
	 */
	public enum VersionPropertiesQueryContext {
		QueryByChangeSetsUids {
			@Override
			public void buildQuery(DRSDataHolderBindWrapper binder, DRSClientQueryVersionProperties drsClient) {
				// Reads the private field directly, which works because the enum is nested in this
				// class.
				binder.bindInputValue("changesetUids", drsClient.changesetUids);
				binder.bindInputValue("options", drsClient.getOptions());
				binder.bindOutput(new String[] { "changesetUids" }, Integer.class);
				binder.bindOutput(new String[] { "propertyNames", "propertyValues" }, String.class);

			}
		},
		QueryByForestVersions {
			@Override
			public void buildQuery(DRSDataHolderBindWrapper binder, DRSClientQueryVersionProperties drsClient) {
				binder.bindInputValue("forestVersions", drsClient.forestVersions);
				binder.bindInputValue("options", drsClient.getOptions());
				binder.bindOutput(new String[] { "forestVersions" }, Integer.class);
				binder.bindOutput(new String[] { "propertyNames", "propertyValues" }, String.class);
			}

		};
		/**
		 * Called once per bindParameters, after the client-version input has been bound.
		 */
		public abstract void buildQuery(DRSDataHolderBindWrapper binder, DRSClientQueryVersionProperties drsClient);
	};

	/**
	 * @param queryContext
	 *            defines 2 possible queries that are supported
	 * 
	 */
	public DRSClientQueryVersionProperties(VersionPropertiesQueryContext queryContext) {
		super();
		// The context is fixed for the life of the client; a null context makes bindParameters
		// throw NullPointerException.
		this.queryContext = queryContext;
	}

	@Override
	DRSDataHolder bindParameters() {
		DRSDataHolderBindWrapper binder = DRSDataHolder.createBindWrapper(dataRequestId);
		bindInputs(binder);
		bindOutputs(binder);
		// Runs last, so the context's inputs follow DATA_REQUEST_CLIENT_VERSION.
		queryContext.buildQuery(binder, this);
		return binder.getDataHolder();
	}

	// Internal helper methods

	void bindInputs(DRSDataHolderBindWrapper binder) {
		binder.bindInputValue("DATA_REQUEST_CLIENT_VERSION", 1);
	}

	void bindOutputs(DRSDataHolderBindWrapper binder) {
		// Each query has different outputs.
	}
	@Override
	void extractOutputs(DRSOutputDataExtractor dataExtractor) {
		// Both version lists are read whatever the context, although buildQuery binds only one of
		// them as an output.
		setOutForestVersions(dataExtractor.getIntValues("forestVersions"));
		setOutChangesetUids(dataExtractor.getIntValues("changesetUids"));
		setPropertyNames(dataExtractor.getStringValues("propertyNames"));
		setPropertyValues(dataExtractor.getStringValues("propertyValues"));
	}

	public Long[] getForestVersions() {
		return forestVersions;
	}

	public void setForestVersions(Long[] forestVersions) {
		this.forestVersions = forestVersions;
	}

	public Long[] getChangesetUids() {
		return changesetUids;
	}

	public void setChangesetUids(Long[] changesetUids) {
		this.changesetUids = changesetUids;
	}

	public int getOptions() {
		return options;
	}

	public void setOptions(int options) {
		this.options = options;
	}

	public int[] getOutForestVersions() {
		return outForestVersions;
	}

	public void setOutForestVersions(int[] outForestVersions) {
		this.outForestVersions = outForestVersions;
	}

	public int[] getOutChangesetUids() {
		return outChangesetUids;
	}

	public void setOutChangesetUids(int[] outChangesetUids) {
		this.outChangesetUids = outChangesetUids;
	}

	public String[] getPropertyNames() {
		return propertyNames;
	}

	public void setPropertyNames(String[] propertyNames) {
		this.propertyNames = propertyNames;
	}

	public String[] getPropertyValues() {
		return propertyValues;
	}

	public void setPropertyValues(String[] propertyValues) {
		this.propertyValues = propertyValues;
	}
}
