package com.fenmemex.dmclient.api;

/**
 * One record of the revision history of an item revision: the action number, when and by whom
 * it was done, the action type, the new and previous revisions (as names and as objects), the
 * status and the comment. getRevisionHistory of an item revision fills one record per history
 * entry the server returns.
 */
public class ItemRevisionHistoryRec extends HistoryRec {

	/** The kind of action. */
	private String actionType;
	/** The revision the action created. */
	private String newRevision;
	/** The revision the action started from. */
	private String previousRevision;
	/** The status after the action. */
	private String status;
	/** The revision the action created, as an object. */
	private ItemRevision newItemRevision;
	/** The revision the action started from, as an object. */
	private ItemRevision prevItemRevision;

	public ItemRevisionHistoryRec() {
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getNewRevision() {
		return newRevision;
	}

	public void setNewRevision(String newRevision) {
		this.newRevision = newRevision;
	}

	public String getPreviousRevision() {
		return previousRevision;
	}

	public void setPreviousRevision(String previousRevision) {
		this.previousRevision = previousRevision;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ItemRevision getNewItemRevision() {
		return newItemRevision;
	}

	public void setNewItemRevision(ItemRevision newItemRevision) {
		this.newItemRevision = newItemRevision;
	}

	public ItemRevision getPrevItemRevision() {
		return prevItemRevision;
	}

	public void setPrevItemRevision(ItemRevision prevItemRevision) {
		this.prevItemRevision = prevItemRevision;
	}
}
