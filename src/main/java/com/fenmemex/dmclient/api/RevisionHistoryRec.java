package com.fenmemex.dmclient.api;

/**
 * One record of the revision history of a baseline or project: the action number, when and by
 * whom it was done, the kind of history entry, the revision and status, the comment, and the
 * baseline or project the entry was derived from. getRevisionHistory fills one record per
 * history entry the server returns.
 */
public class RevisionHistoryRec extends HistoryRec {

	/** The kind of history entry. */
	private String historyType;
	/** The revision the entry refers to. */
	private String revision;
	/** The status at the time of the entry. */
	private String status;
	/** The baseline or project this one was derived from; null when the entry names neither. */
	private VersionedTreeObject previousObject;

	public RevisionHistoryRec() {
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

	public VersionedTreeObject getPreviousObject() {
		return previousObject;
	}

	public void setPreviousObject(VersionedTreeObject previousObject) {
		this.previousObject = previousObject;
	}
}
