package com.fenmemex.dmclient.api;

/**
 * One record of the revision history of a baseline or project: the action number, when and by
 * whom it was done, the kind of history entry, the revision and status, the comment, and the
 * baseline or project the entry was derived from. getRevisionHistory fills one record per
 * history entry the server returns.
 */
public class RevisionHistoryRec {

	/** The action number. */
	private Integer actionNo;
	/** The date and time of the action, as the server formats it. */
	private String date;
	/** The kind of history entry. */
	private String historyType;
	/** The revision the entry refers to. */
	private String revision;
	/** The status at the time of the entry. */
	private String status;
	/** The user who did the action. */
	private String user;
	/** The action comment. */
	private String comment;
	/** The baseline or project this one was derived from; null when the entry names neither. */
	private VersionedTreeObject previousObject;

	public RevisionHistoryRec() {
	}

	public Integer getActionNo() {
		return actionNo;
	}

	public void setActionNo(Integer actionNo) {
		this.actionNo = actionNo;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getHistoryType() {
		return historyType;
	}

	public void setHistoryType(String historyType) {
		this.historyType = historyType;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public VersionedTreeObject getPreviousObject() {
		return previousObject;
	}

	public void setPreviousObject(VersionedTreeObject previousObject) {
		this.previousObject = previousObject;
	}
}
