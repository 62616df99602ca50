package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.ChangeSetFilterHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import solsario.adm.dimensions.cmds.helper.ChangeSetsHelper;
import solsario.adm.dimensions.cmds.helper.PropertyVersionHelper;
import solsario.adm.dimensions.server.drs.objects.ChangeSet;
import solsario.adm.dimensions.server.drs.objects.ChangeSetFilterDataHolder;
import solsario.adm.dimensions.server.drs.objects.ChangeStep;
import solsario.adm.dimensions.server.drs.objects.VersionProperty;
import solsario.adm.dimensions.server.drs.objects.VersionPropertyHandler;
import solsario.adm.exception.AdmException;

/**
 *
 * Provides an implementation of the DimensionsChangeSet interface backed by the Darius implementation classes for
 * Change Sets.
 *
 */
class DimensionsChangeSetImpl implements DimensionsChangeSet {
	private ChangeSet dariusChangeSet;
	private RepositoryVersion repositoryVersion;
	private DimensionsConnection connection;
	private List<DimensionsChangeStep> stepsList;
	private User user;
	private Set<String> sResqCached;
	private List<DimensionsProperty> propsList;
	// This stores whether an attempt has already been made to get the properties (which may have resulted in finding 0
	// properties or an error!).
	private boolean propertiesQueried = false;
	// Cached results of getProject() and getBaseline().
	Project project;
	Baseline baseline;

	/**
	 * Stores the Darius ChangeSet and the repository item for later use.
	 */
	DimensionsChangeSetImpl(ChangeSet changeSet, DimensionsConnection connection) {
		this.dariusChangeSet = changeSet;
		this.connection = connection;
		// Built once from the change set's tree version; getProject() and getBaseline() filter on
		// its tree uid.
		this.repositoryVersion = new RepositoryVersionImpl(connection, changeSet.getTreeVersion());
	}

	/**
	 * Gets the Darius ChangeSet object that was originally passed into this class.
	 * 
	 * @return the Darius ChangeSet
	 */
	ChangeSet getDariusChangeSet() {
		return this.dariusChangeSet;
	}

	/**
	 * Gets the connection that was originally passed into this class.
	 * 
	 * @return the Dimensions connection
	 */
	DimensionsConnection getConnection() {
		return this.connection;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<DimensionsChangeStep> getDimensionsChangeSteps() {
		return this.stepsList;
	}

	/**
	 * Sets the list of Change Steps for the change set.
	 * 
	 * @param stepsList
	 *            the list to set
	 */
	void setDimensionsChangeSteps(List<DimensionsChangeStep> stepsList) {
		this.stepsList = stepsList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void queryDimensionsChangeSteps(Filter filter, String folder, boolean includePropertyChangeSets) {
		// Makes this change set's connection the thread's connection for the server call; the
		// previous one is returned and restored in finally, even when the query fails.
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			ChangeSetFilterDataHolder fdh = ChangeSetFilterHelper.getChangeSetFilterDataHolder(filter, folder);
			List<ChangeStep> dariusStepsList = ChangeSetsHelper.queryChangeSteps(dariusChangeSet, fdh,
					includePropertyChangeSets);
			// A null or empty result sets stepsList to null rather than an empty list, so no
			// earlier query's steps are kept.
			if (null != dariusStepsList && dariusStepsList.size() > 0) {
				stepsList = new ArrayList<DimensionsChangeStep>(dariusStepsList.size());
				for (ChangeStep step : dariusStepsList) {
					// Each step keeps a reference back to this change set and shares its
					// connection.
					stepsList.add(new DimensionsChangeStepImpl(this, step, getConnection()));
				}
			} else {
				stepsList = null;
			}
		} catch (final AdmException admException) {
			ExceptionHandler.handleException(admException);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void queryDimensionsChangeSteps(Filter filter, String folder) {
		queryDimensionsChangeSteps(filter, folder, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void queryRevisionProperties() {
		final List<VersionProperty> properties = new ArrayList<VersionProperty>();

		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			// The helper takes an array of change set uids; here it holds only this one.
			Long[] csList = new Long[] { dariusChangeSet.getUid() };
			// Called once per property found; each is appended to the list in arrival order.
			PropertyVersionHelper.getVersionPropertiesByChangesetUids(csList, 0, new VersionPropertyHandler() {
				@Override
				public void handlePropertyVersion(VersionProperty version) {
					properties.add(version);
				}
			});

			// store Property Versions in Changeset - in case called more than once
			dariusChangeSet.setVersionProperties(properties);

			// Rebuilt on every call, so a re-query replaces properties added through addProperty.
			// The queried flag below is set only when the server call succeeded.
			propsList = new ArrayList<DimensionsProperty>(properties.size());
			for (VersionProperty property : properties) {
				propsList.add(new DimensionsPropertyImpl(property));
			}

			// indicate we've tried to obtain the properties - regardless of whether there were any or none.
			setPropertiesQueried(true);
		} catch (final AdmException admException) {
			ExceptionHandler.handleException(admException);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

	/**
	 * Determines whether properties need to be queried for this change set yet, or whether we've already tried to query
	 * them before.
	 * 
	 * @return {@code true} if {@link #queryRevisionProperties()} has already been called on this change set (regardless
	 *         of whether properties were found); {@code false} otherwise
	 */
	boolean isPropertiesQueried() {
		return propertiesQueried;
	}

	void setPropertiesQueried(boolean propertiesQueried) {
		this.propertiesQueried = propertiesQueried;
	}

	/**
	 * Adds a property to the list of properties of this change set; a null property is ignored.
	 */
	void addProperty(DimensionsProperty property) {
		if (property == null)
			// a calling error has non-existent Dimensions property
			return;
		// so now the list of properties for the summary of this changeset will have something,
		// make sure we have the list
		if (propsList == null) {
			propsList = new ArrayList<DimensionsProperty>();
		}
		propsList.add(property);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<DimensionsProperty> getRevisionProperties() {
		// A null list with the flag unset means no query has run yet, so null is returned and
		// callers can tell that apart from an empty result.
		if (propsList == null && isPropertiesQueried()) {
			// we have attempted to query but nothing is there, make a blank list (seems most polite so as not to return
			// null)
			propsList = new ArrayList<DimensionsProperty>();
		}
		return propsList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Project getProject() {
		// Cached only after a successful lookup; a failed lookup leaves project null, so the next
		// call queries the server again.
		if (project != null)
			return project;
		Filter filter = new Filter();
		// Projects are selected by the tree uid of this change set's repository version; anything
		// but exactly one match is a failure.
		filter.criteria().add(new Filter.Criterion(-11, Long.valueOf(repositoryVersion.getTreeUid()), 8));
		List projects = getConnection().getObjectFactory().getProjects(filter);
		try {
			if (projects == null || projects.size() != 1) {
				throw new AdmException("Failed to find project by change set"); //$NON-NLS-1$
			} else
				project = (Project) projects.get(0);
		}
		catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		return project;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Baseline getBaseline() {
		if (baseline != null)
			return baseline;
		Filter filter = new Filter();
		// Same tree-uid filter as getProject(); exactly one baseline must match.
		filter.criteria().add(new Filter.Criterion(-11, Long.valueOf(repositoryVersion.getTreeUid()), 8));
		List baselines = getConnection().getObjectFactory().getBaselines(filter);
		try {
			if (baselines == null || baselines.size() != 1) {
				throw new AdmException("Failed to find baseline by change set"); //$NON-NLS-1$
			} else
				baseline = (Baseline) baselines.get(0);
		}
		catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
		}
		return baseline;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Request> getRequests() {
		List<Request> result = new ArrayList<Request>();
		// Ids that the object factory cannot resolve are dropped, so this list can be shorter than
		// getRequestNames().
		Set<String> requestIds = dariusChangeSet.getRequestIds();
		if (requestIds != null)
			for (String requestId : requestIds) {
				Request request = getConnection().getObjectFactory().findRequest(requestId);
				if (request != null)
					result.add(request);
			}
		return result;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> getRequestNames() {
		Set<String> requestIds = dariusChangeSet.getRequestIds();
		return requestIds == null ? new ArrayList<String>() : new ArrayList<String>(requestIds);
	}



	/**
	 * {@inheritDoc}
	 */
	@Override
	public User getUser() {
		if (user != null)
			return user;
		if (dariusChangeSet.getUser() != null) {
			Filter filter = new Filter();
			filter.criteria().add(
					new Filter.Criterion(-1101, dariusChangeSet
							.getUser(), 8));
			// Exactly one user must match the change set's user name; otherwise the failure goes
			// to ExceptionHandler and user stays null. A null name returns null without a query.
			List users = getConnection().getObjectFactory().getBaseDatabase().getUsers(filter);
			try {
				if (users == null || users.size() != 1) {
					throw new AdmException("Failed to find project by change set"); //$NON-NLS-1$
				} else
					user = (User) users.get(0);
			}
			catch (AdmException admException) {
				ExceptionHandler.handleException(admException);
			}
		}
		return user;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getUserName() {
		return dariusChangeSet.getUser();
	}



	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getComment() {
		return dariusChangeSet.getComment();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Date getDate() {
		return dariusChangeSet.getDate();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Date getDateTZ() {
		return dariusChangeSet.getDateTZ();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getUid() {
		return dariusChangeSet.getUid();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getOperationType() {
		return dariusChangeSet.getOperationType();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isReduced() {
		return dariusChangeSet.isReduced();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getSourceWsets() {
		return dariusChangeSet.getSourceWsets();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getScopePaths() {
		return dariusChangeSet.getScopePaths();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RepositoryVersion getRepositoryVersion() {
		return repositoryVersion;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null field contributes 0; with both null the result is 31 * (31 * 1 + 0) + 0 = 961.
		result = prime * result + ((connection == null) ? 0 : connection.getConnectionDetails().hashCode());
		result = prime * result + ((dariusChangeSet == null) ? 0 : dariusChangeSet.hashCode());
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final DimensionsChangeSetImpl other = (DimensionsChangeSetImpl) obj;
		if (connection == null) {
			if (other.connection != null)
				return false;
		} else {
			// Connection details are compared with equalsIgnoreUser, so wrappers from connections
			// differing only by user can compare equal.
			if (!connection.getConnectionDetails().equalsIgnoreUser(other.connection.getConnectionDetails()))
				return false;
		}
		if (dariusChangeSet == null) {
			if (other.dariusChangeSet != null)
				return false;
		} else if (!dariusChangeSet.equals(other.dariusChangeSet)) {
			return false;
		}
		return true;
	}

    @Override
    public int getBuild() {
        // Status-derived getters share one rule: without a status, integer ones return -1 and
        // string ones return "".
        if (dariusChangeSet.getStatus() != null) {
            return dariusChangeSet.getStatus().getBuildStatus();
        } else {
            return -1;
        }
    }

    @Override
    public int getReview() {
        if (dariusChangeSet.getStatus() != null) {
            return dariusChangeSet.getStatus().getReviewStatus();
        } else {
            return -1;
        }
    }

    @Override
    public String getBaseUrl() {
        if (dariusChangeSet.getStatus() != null) {
            return dariusChangeSet.getStatus().getBaseUrl();
        } else {
            return "";
        }
    }

    @Override
    public String getSuffix() {
        if (dariusChangeSet.getStatus() != null) {
            return dariusChangeSet.getStatus().getPeerReviewSuffixUrl();
        } else {
            return "";
        }

    }

    @Override
    public String getChangesetDetailsSuffix() {
        if (dariusChangeSet.getStatus() != null) {
            return dariusChangeSet.getStatus().getChangesetDetailsSuffixUrl();
        } else {
            return "";
        }

    }

    @Override
    public boolean isOrbiterStatusReady(){
        // True exactly when the build, review and URL getters return values from the status rather
        // than -1 or "".
        return dariusChangeSet.getStatus() != null;
    }



    @Override
    public Set<String> getSourceRequests() {
        if (this.sResqCached != null) {
            return this.sResqCached;
        }
        // parse the comma-separated list of source requests
        if (dariusChangeSet.getSourceRequests() != null) {
            String reqs = dariusChangeSet.getSourceRequests();
            Set<String> sResqCached = new HashSet<String>();
            // Example: " R1, ,R2,R1" yields {"R1", "R2"}: entries are trimmed, blanks dropped and
            // duplicates merged by the set.
            String[] parsed = reqs.split(",");
            for (String s : parsed) {

                if (s != null && !s.trim().isEmpty()) {
                    sResqCached.add(s.trim());
                }
            }
            return sResqCached;
        } else {
            return new HashSet<String>();
        }
    }



    @Override
    public int getSourceObjClass() {
        return this.dariusChangeSet.getSourceObjClass();
    }
}
