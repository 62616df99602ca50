package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Represents a change set along with related properties such as project,
 * baseline, requests, change steps, user, date and comment.
 *
 */

public interface DimensionsChangeSet extends DimensionsObject {
	
	/* Operation types of change sets, as returned by getOperationType.
	 * */

	public static final int OP_UNKNOWN = -1;
	/**
	 * These are the fixed int codes getOperationType returns. They run from 0 to 17 with no gaps,
	 * so a code can index an array of 18 entries. OP_UNKNOWN (-1) falls outside that range and
	 * must be handled first. Renumbering any code changes the meaning of values already held.
	 */
	public static final int OP_DELIVER = 0;
	public static final int OP_MERGE = 1;
	public static final int OP_PROMOTION = 2;
	public static final int OP_DEMOTION = 3;
	public static final int OP_UPGRADE = 4;
	public static final int OP_AGGREGATE = 5;
	public static final int OP_BASELINE = 6;
	public static final int OP_BRANCH = 7;
	public static final int OP_U141_UPCS = 8;
	public static final int OP_U141_OPEN = 9;
	public static final int OP_U141_BLN_TREE = 10;
	public static final int OP_U141_BLN_ARCS = 11;
	/**
	 * Hidden upgrade has its own code, so a test for OP_UPGRADE alone does not match it.
	 */
	public static final int OP_HIDDEN_UPGRADE = 12;
	public static final int OP_BLD_COLLECTION = 13;
	public static final int OP_HISTORY_ONLY = 14;
	public static final int OP_HIDDEN_MIGRATION = 15;
	public static final int OP_SHELF = 16;
	/**
	 * OP_UNDO is the highest code defined here.
	 */
	public static final int OP_UNDO = 17;

	/*
	 * This operation loads the change steps of the change set.
	 * @param filter is allowed to reduce the set of changes loaded. It is
	 * optional.
	 * @param action
	 * To refine further, the type of action performed on the object may be
	 * passed.
	 */


		public void queryDimensionsChangeSteps(Filter filter, String action);

	/*
	 * This operation returns the change steps loaded earlier by a call to
	 * queryDimensionsChangeSteps.
	 */

		public List<DimensionsChangeStep> getDimensionsChangeSteps();

	 /**
	 * This operation loads the change steps of the change set.
	 * @param filter is allowed to reduce the set of changes loaded. It is
	 * optional.
	 * @param action
	 * To refine further, the type of action performed on the object may be
	 * passed.
	 * @param spoolFiles whether files are spooled.
	 */


		public void queryDimensionsChangeSteps(Filter filter, String action,
											   boolean spoolFiles);

	/**
	 * This operation loads the revision property objects applied to items in
	 * this change set.
	 */

		public void queryRevisionProperties();

	/**
	 *  Gets the revision property objects loaded earlier by a call to
	 *  queryRevisionProperties method
	 * @return List of {@link DimensionsProperty}
	 */

	public List<DimensionsProperty> getRevisionProperties();

	/**
	 * Returns the build assigned to the change-set.
	 * @return int
	 */
		public int getBuild();

	/**
	 * Gets the change-set associated project.
	 * @return {@link Project}
	 */

		public Project getProject();

	     /**
	 * Obtains the Baseline associated with the change-set.
	 * @return {@link Baseline}
	 */

		public Baseline getBaseline();


	/**
	 * Gets the change-set associated requests.
	 * @return List of {@link Request}
	 */


	        public List<Request> getRequests();

			 /**
			 * Returns the Request names.
			 * @return List of request names
			 */
			 public List<String> getRequestNames();

			 /**
			 * Returns the source requests of this change-set.
			 * @return set of strings
			 */
		public Set<String> getSourceRequests();

	/**
	 * Obtains the User object who created the change set.
	 * @return {@link User}
	 */

	        public User getUser();

		/**
		 * Returns the user name that created the change set
		 * @return String
		 */
	        public String getUserName();

	    /**
		 * Returns the change comment
		 * @return String
		 */
		public String getComment();


		/**
		 * Returns the change date.
		 * @return Date
		 */
		public Date getDate();

		/**
		 * Returns the change date and time.
		 * @return {@link Date}
		 */
		public Date getDateTZ();

		/**
		 * Returns the change uid
		 * @return long
		 */
		public long getUid();

		/**
		 * Returns the operation that created the change set, one of the
		 * OP_ constants.
		 * @return int
		 */

		public int getOperationType();

		/**
		 * Returns the reduced change
		 * @return bool
		 */
		public boolean isReduced();

		/**
		 * Gets Source WorkSets contributed by change set.
		 * @return String
		 */

		public String getSourceWsets();

		/**
		 * Gets Work Sets scope paths.
		 * @return String
		 */

		public String getScopePaths();

		/**
		 * Obtains the repository version of this change-set.
		 * @return {@link RepositoryVersion}
		 */

		public RepositoryVersion getRepositoryVersion();

		/**
		 * Returns the review of the change set.
		 * @return int
		 */

		public int getReview();

		/**
		 * Base URL associated to the change set.
		 * @return String
		 */

		public String getBaseUrl();

		/**
		 * Suffix string for constructing the query URL.
		 * @return String
		 */

		public String getSuffix();

		/**
		 * Suffix string for constructing the change set details URL.
		 * @return String
		 */

		public String getChangesetDetailsSuffix();

		/**
		 * Orbiter status of change set is ready or not.
		 * @return boolean
		 */

		public boolean isOrbiterStatusReady();

		/**
		 * Returns the class of the source object from which this
		 * change-set is created.
		 * @return int
		 */

		public int getSourceObjClass();

	}
