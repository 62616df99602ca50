package com.fenmemex.dmclient.api;

/**
 * One record of an object's action history: the action number, when and by whom it was done, the
 * status before and after, the comment and the CM phase. getActionHistory of baselines, item
 * revisions, projects and requests fills one record per history entry the server returns.
 */
public class ActionHistoryRec extends HistoryRec {

	/** The status before the action. */
	private String oldStatus;
	/** The status after the action. */
	private String newStatus;
	/** The CM phase after the action; null for objects without phases (item revisions). */
	private Integer phase;

	public ActionHistoryRec() {
	}

	public String getOldStatus() {
		return oldStatus;
	}

	public void setOldStatus(String oldStatus) {
		this.oldStatus = oldStatus;
	}

	public String getNewStatus() {
		return newStatus;
	}

	public void setNewStatus(String newStatus) {
		this.newStatus = newStatus;
	}

	public Integer getPhase() {
		return phase;
	}

	public void setPhase(Integer phase) {
		this.phase = phase;
	}
}
