/*
 * Describes a design part by storing its product name, id, variant, revision, category and
 * description as attributes under fixed numeric handles in the base details. The parent part spec
 * is held in a plain field.
 */
package com.fenmemex.dmclient.api;

/**
 * Design Part details.
 * 
 */
public class DesignPartDetails extends BaseLcObjectDetails
{
	private String parentPartSpec = null;

	public DesignPartDetails(String productName, String id, String variant,
		String revision, String category, String description, 
		String parentPartSpec)
	{
		// The getters below read back through these same handles; the product name has no getter
		// in this class.
		setAttribute(-1606, productName);
		setAttribute(-1101, id);
		setAttribute(-1808, variant);
		setAttribute(-1803, revision);
		setAttribute(-1607, category);
		setAttribute(-1601, description);
		this.parentPartSpec = parentPartSpec;
	}

	public String getId() {
	    return (String)getAttribute(-1101);
	}

	public String getVariant() {
	    return (String)getAttribute(-1808);
	}

	public String getRevision() {
	    return (String)getAttribute(-1803);
	}

	/**
	 * Reads the base class's type name, not the value stored under the category handle in the
	 * constructor.
	 */
	public String getCategory() {
	    return getTypeName();
	}

	public String getDescription() {
	    return (String)getAttribute(-1601);
	}

	/**
	 * Gets the specification for the parent part.
	 * 
	 * @return the spec. May be null.
	 */
	public String getParentPartSpec()
	{
		return this.parentPartSpec;
	}

	
}
