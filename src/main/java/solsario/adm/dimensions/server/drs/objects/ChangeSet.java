/*
 * Holds the data of one change set, set and read through plain accessors: uid, tree version, user,
 * comment, request ids, two dates, operation details, source strings, change steps, version
 * properties and status. Identity rests on uid alone, because equals and hashCode both look only
 * at uid. Two instances with the same uid but different steps therefore count as one in sets and
 * maps. The change-step list stays null until the first non-null step is added or a list is set,
 * while getVersionProperties creates an empty list on its first read.
 */
package solsario.adm.dimensions.server.drs.objects;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class ChangeSet {

	private long uid;
	private TreeVersion treeVersion;
	private String user;
	private String comment;
	private Set<String> requestIds;
	private Date date;
	private Date dateTZ;
	private int operationType;
	private int sourceObjClass;
	private boolean reduced;
	/**
	 * May be null: only addChangeStep creates it, and getChangeSteps returns it as is.
	 */
	private List<ChangeStep> changeSteps;
	private String sourceWsets;
	private String scopePaths;
	private String sourceRequests;
	private List<VersionProperty> versionProperties;
    private ChangeSetOrbiterStatus status;

	public List<ChangeStep> getChangeSteps() {
		return changeSteps;
	}


	/**
	 * Returns false and changes nothing for a null step. Otherwise it creates the list if needed
	 * and appends, so a first call on a fresh object returns true and leaves a one-element list.
	 */
	public boolean addChangeStep(ChangeStep csp) {
		if (csp != null) {
			if (changeSteps == null) {
				changeSteps = new ArrayList<ChangeStep>();
			}
			changeSteps.add(csp);
			return true;
		}
		return false;
	}


	/**
	 * Stores the given reference as is, so later addChangeStep calls append to this same list.
	 * Passing null makes the next addChangeStep start a new list.
	 */
	public void setChangeSteps(List<ChangeStep> csplist) {
		changeSteps = csplist;
	}


	/**
	 * Never returns null. A null field, including one set to null through setVersionProperties, is
	 * replaced by a new empty list that later reads share, so callers can add to the returned list
	 * directly.
	 */
	public List<VersionProperty> getVersionProperties() {
		if (versionProperties == null) {
			versionProperties = new ArrayList<VersionProperty>();
		}
		return versionProperties;
	}

	public void setVersionProperties(List<VersionProperty> vplist) {
		this.versionProperties = vplist;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public TreeVersion getTreeVersion() {
		return treeVersion;
	}

	public void setTreeVersion(TreeVersion treeVersion) {
		this.treeVersion = treeVersion;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDateTZ(Date date) {
		this.dateTZ = date;
	}

	public Date getDateTZ() {
		return dateTZ;
	}

	public Set<String> getRequestIds() {
		return requestIds;
	}

	public void setRequestIds(Set<String> requestIds) {
		this.requestIds = requestIds;
	}

	public int getOperationType() {
		return operationType;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}


	public int getSourceObjClass() {
		return sourceObjClass;
	}


	public void setSourceObjClass(int sourceObjClass) {
		this.sourceObjClass = sourceObjClass;
	}

	public boolean isReduced() {
		return reduced;
	}

	public void setReduced(boolean reduced) {
		this.reduced = reduced;
	}

	public void setSourceWsets(String sourceWsets) {
		this.sourceWsets = sourceWsets;
	}

	public String getSourceWsets() {
		return sourceWsets;
	}

	public void setSourceRequests(String sourceRequests) {
		this.sourceRequests = sourceRequests;
	}

	public String getSourceRequests() {
		return sourceRequests;
	}

	public void setScopePaths(String scopePaths) {
		this.scopePaths = scopePaths;
	}

	public String getScopePaths() {
		return scopePaths;
	}

    public ChangeSetOrbiterStatus getStatus() {
        return status;
    }

    public void setStatus(ChangeSetOrbiterStatus status) {
        this.status = status;
    }

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit uid into an int by XOR of its high and low halves. For example, uid 1
		// gives 1 ^ 0 = 1, and 31 * 1 + 1 = 32.
		result = prime * result + (int) (uid ^ (uid >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so an instance of a subclass never equals a plain
		// ChangeSet with the same uid.
		if (getClass() != obj.getClass())
			return false;
		ChangeSet other = (ChangeSet) obj;
		// Only uid is compared, which keeps equals consistent with hashCode; adding another field
		// here means adding it to hashCode too.
		if (uid != other.uid)
			return false;
		return true;
	}
	


}
