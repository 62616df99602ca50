package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.sync.Shape;

/**
 * Details for the deliver command, which transfers files from a work area into a stream. Besides
 * the shared upload options it carries the item type for new items and the stream options:
 * contributor streams, whether adds and deletes are delivered, and the shape of the XML work area
 * description.
 */
public class DeliverCommandDetails extends TransferToRepositoryCommandDetails
		implements TransferToRepositoryStreamCommandDetails {

	/**
	 * Each option stays null until its setter is called, so an unset option can be told apart
	 * from an explicit false.
	 */
	private String itemType;
	private String contributorStreams;
	private Boolean enableAdd;
	private Boolean disableAdd;
	private Boolean enableDelete;
	private Boolean disableDelete;
	private Shape xmlShape;

	public DeliverCommandDetails() {
	}

	/**
	 * @return the item type for new items delivered
	 */
	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	@Override
	public String getContributorStreams() {
		return contributorStreams;
	}

	public void setContributorStreams(String contributorStreams) {
		this.contributorStreams = contributorStreams;
	}

	@Override
	public Boolean isEnableAdd() {
		return enableAdd;
	}

	public void setEnableAdd(Boolean enableAdd) {
		this.enableAdd = enableAdd;
	}

	@Override
	public Boolean isDisableAdd() {
		return disableAdd;
	}

	public void setDisableAdd(Boolean disableAdd) {
		this.disableAdd = disableAdd;
	}

	@Override
	public Boolean isEnableDelete() {
		return enableDelete;
	}

	public void setEnableDelete(Boolean enableDelete) {
		this.enableDelete = enableDelete;
	}

	@Override
	public Boolean isDisableDelete() {
		return disableDelete;
	}

	public void setDisableDelete(Boolean disableDelete) {
		this.disableDelete = disableDelete;
	}

	@Override
	public Shape getXmlShape() {
		return xmlShape;
	}

	public void setXmlShape(Shape xmlShape) {
		this.xmlShape = xmlShape;
	}
}
