package com.fenmemex.dmclient.api;

/**
 * One record of an object's action history: the action number, when and by whom it was done, the
 * status before and after, the comment and the CM phase. getActionHistory of baselines, item
 * revisions, projects and requests fills one record per history entry the server returns.
 */
public class ActionHistoryRec {

	/** The action number. */
	private Integer actionNo;
	/** The date and time of the action, as the server formats it. */
	private String date;
	/** The status before the action. */
	private String oldStatus;
	/** The status after the action. */
	private String newStatus;
	/** The user who did the action. */
	private String user;
	/** The action comment. */
	private String comment;
	/** The CM phase after the action; null for objects without phases (item revisions). */
	private Integer phase;

	public ActionHistoryRec() {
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

	public Integer getPhase() {
		return phase;
	}

	public void setPhase(Integer phase) {
		this.phase = phase;
	}
}
