package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.ItemType;

import java.util.List;

/**
 * Container class for ItemRevision attribute details.
 **/
public class ItemRevisionDetails extends BaseLcObjectDetails {

	/**
	 * The fields below are held only on this object. Revision, item id, variant, user file name
	 * and description go through the inherited attribute map under fixed numeric keys instead.
	 */
	private String branch;
	private String owningPartSpecification;
	private String projectFileName;
	private String format;
	private String libraryFileName;
	private List relatedRequests;
	private String comment;
	/**
	 * Boxed, so it can also be null, which is distinct from false.
	 */
	private Boolean expand;


	/**
	 * Returns the revision.
	 */
	public String getRevision() {
		// Must use the same key as setRevision. The cast fails if a non-String value was stored
		// under this key.
		return (String) getAttribute(-1803);
	}

	/**
	 * Returns the branch.
	 */
	public String getBranch() {
		return branch;
	}

	/**
	 * Returns the item id.
	 */
	public String getItemId() {
		return (String) getAttribute(-1101);
	}

	/**
	 * Returns the variant.
	 */
	public String getVariant() {
		return (String) getAttribute(-1808);
	}

/**
	 * Returns the owningPartSpecification.
	 */
	public String getOwningPartSpecification() {
		return owningPartSpecification;
	}

	/**
	 * Returns the projectFileName.
	 */
	public String getProjectFileName() {
		return projectFileName;
	}


	/**
	 * Returns the userFileName.
	 */
	public String getUserFileName() {
		return (String) getAttribute(-1806);
	}

	/**
	 * Returns the format.
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * Returns the description.
	 */
	public String getDescription() {
		return (String) getAttribute(-1601);
	}

	/**
	 * Returns the libraryFileName.
	 */
	public String getLibraryFileName() {
		return libraryFileName;
	}

	/**
	 * Returns the relatedRequests.
	 */
	public List getRelatedRequests() {
		// Returns the stored list itself, so changes made by the caller are visible here.
		return relatedRequests;
	}

	/**
	 * Returns the comment.
	 */
	public String getComment() {
		return comment;
	}

	// ----------------------------------------------------------------------------------------

	/**
	 * Sets the product and type for the specified item revision.
	 * Must not be null.
	 *
	 */
	public void setType(ItemType type) throws DimensionsRuntimeException {
		// type and its product must be non-null. If getProduct() is null, the exception is thrown
		// before either attribute is written.
		setAttribute(-1606, type.getProduct().getName());
		setAttribute(-1607, type.getName());
	}

	/**
	 * Sets the revision.
	 *
	 */
	public void setRevision(String revision) {
		setAttribute(-1803, revision);
	}

	/**
	 * Sets the branch.
	 */
	public void setBranch(String branch) {
		this.branch = branch;
	}

	/**
	 * Sets the item_id.
	 *
	 */
	public void setItemId(String itemid) {
		setAttribute(-1101, itemid);
	}

	/**
	 * Sets the variant.
	 *
	 */
	public void setVariant(String variant) {
		setAttribute(-1808, variant);
	}

	/**
	 * Sets the owningPartSpecification.
	 *
	 */
	public void setOwningPartSpecification(String ownPartSpec) {
		this.owningPartSpecification = ownPartSpec;
	}

	/**
	 * Sets the projectFileName.
	 *
	 */
	public void setProjectFileName(String projectFileName) {
		this.projectFileName = projectFileName;
	}


	/**
	 * Sets the userFileName.
	 *
	 */
	public void setUserFileName(String userFileName) {
		setAttribute(-1806, userFileName);
	}

	/**
	 * Sets the format.
	 *
	 */
	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * Sets the description.
	 *
	 */
	public void setDescription(String description) {
		setAttribute(-1601, description);
	}

	/**
	 * Sets the libraryFileName.
	 *
	 */
	public void setLibraryFileName(String libFileName) {
		this.libraryFileName = libFileName;
	}


	/**
	 * Sets the relatedRequests.
	 *
	 */
	public void setRelatedRequests(List relatedRequests) {
		// Stores the caller's list reference without copying it.
		this.relatedRequests = relatedRequests;
	}



	/**
	 * Sets the comment.
	 *
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	public Boolean getExpand() {
		return expand;
	}

	public void setExpand(Boolean expand) {
		this.expand = expand;
	}

}
