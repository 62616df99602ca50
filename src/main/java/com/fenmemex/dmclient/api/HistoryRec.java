package com.fenmemex.dmclient.api;

/**
 * What the history records share (ActionHistoryRec, ItemRevisionHistoryRec, RevisionHistoryRec):
 * the action number, when and by whom the action was done, and its comment.
 */
abstract class HistoryRec {

	/** The action number. */
	private Integer actionNo;
	/** The date and time of the action, as the server formats it. */
	private String date;
	/** The user who did the action. */
	private String user;
	/** The action comment. */
	private String comment;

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
}
