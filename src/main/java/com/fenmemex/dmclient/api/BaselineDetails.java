/*
 * Holds the options for a baseline operation as a plain bean. Product, name and template name are
 * kept in the inherited attribute store under numeric keys, and every other option is a field with
 * its own getter and setter. Boolean options use wrapper types, so an option that was never set
 * stays null and is distinct from an explicit false. The primitive overloads store only
 * Boolean.TRUE or Boolean.FALSE.
 */
package com.fenmemex.dmclient.api;

import java.util.List;

public class BaselineDetails extends BaseLcObjectDetails {

    private String basedOnProject = null;
    private String basedOnBaseline = null;
    private String owningPartSpecification = null;

    /**
     * The request and requirement lists are stored as passed, without copying, so later changes
     * made by the caller show through the getters.
     */
    private List relatedRequests = null;
    private List updateRequests = null;
    private List removeRequests = null;
    /**
     * Defaults to 0 when never set; setPartLevel accepts any int without a range check.
     */
    private int partLevel = 0;
    private Boolean cancelTraverse = null;
    private Boolean includeInfo = null;
    private Boolean includeClosed = null;
    private List updateRequirements = null;
    private List removeRequirements = null;
    private List requirements = null;
    private String startingBaselineSpecification = null;

    /**
     * These filter and file-list strings are stored as given, with no validation here.
     */
    private String fileList = null;
    private String userFilter = null;
    private String filter = null;



    /**
     * product is stored under key -1606 and name under key -1101; getName reads back the same
     * -1101 entry.
     */
    public BaselineDetails(String product, String name) {
        super();
        setAttribute(-1606, product);
        setAttribute(-1101, name);
    }

    public String getBasedOnProject() {
        return basedOnProject;
    }

    public void setBasedOnProject(String basedOnProject) {
        this.basedOnProject = basedOnProject;
    }

    public String getBasedOnBaseline() {
        return basedOnBaseline;
    }

    public void setBasedOnBaseline(String basedOnBaseline) {
        this.basedOnBaseline = basedOnBaseline;
    }

	public String getName() {
		return (String) getAttribute(-1101);
	}

    public String getOwningPartSpecification() {
        return owningPartSpecification;
    }

    public void setOwningPartSpecification(String owningPartSpecification) {
        this.owningPartSpecification = owningPartSpecification;
    }    

	/**
	 * There is no field for the template name; getTemplateName and setTemplateName share key -1901
	 * of the inherited attribute store.
	 */
	public String getTemplateName() {
        return (String) getAttribute(-1901);
	}

	public void setTemplateName(String templateName) {
        setAttribute(-1901, templateName);
	}

    public List getRelatedRequests() {
        return relatedRequests;
    }

    public void setRelatedRequests(List relatedRequests) {
        this.relatedRequests = relatedRequests;
    }

    public List getUpdateRequests() {
        return updateRequests;
    }

    public void setUpdateRequests(List updateRequests) {
        this.updateRequests = updateRequests;
    }

    public List getRemoveRequests() {
        return removeRequests;
    }

    public void setRemoveRequests(List removeRequests) {
        this.removeRequests = removeRequests;
    }

    public int getPartLevel() {
        return partLevel;
    }

    public void setPartLevel(int partLevel) {

        this.partLevel = partLevel;
    }

    public Boolean getCancelTraverse() {
        return cancelTraverse;
    }

    public void setCancelTraverse(Boolean cancelTraverse) {
        this.cancelTraverse = cancelTraverse;
    }

    /**
     * Sets whether traversal is cancelled
     * @param newValue
     */
    public void setCancelTraverse(boolean newValue) {
        // Example: setCancelTraverse(false) stores Boolean.FALSE, so getCancelTraverse() then
        // returns FALSE rather than null.
        this.cancelTraverse = newValue ? Boolean.TRUE : Boolean.FALSE;
    }

    public Boolean getIncludeInfo() {
        return includeInfo;
    }

    public void setIncludeInfo(Boolean includeInfo) {
        this.includeInfo = includeInfo;
    }

    /**
     * Sets whether info is included
     * @param newValue
     */
    public void setIncludeInfo(boolean newValue) {
        this.includeInfo = newValue ? Boolean.TRUE : Boolean.FALSE;
    }

    public Boolean getIncludeClosed() {
        return includeClosed;
    }

    public void setIncludeClosed(Boolean includeClosed) {
        this.includeClosed = includeClosed;
    }

    public void setIncludeClosed(boolean newValue) {
        // Same wrapping as the other primitive overloads, so includeClosed is never left null
        // after this call.
        this.includeClosed = newValue ? Boolean.TRUE : Boolean.FALSE;
    }

    public List getUpdateRequirements() {
        return updateRequirements;
    }

    public void setUpdateRequirements(List updateRequirements) {
        this.updateRequirements = updateRequirements;
    }

    public List getRemoveRequirements() {
        return removeRequirements;
    }

    public void setRemoveRequirements(List removeRequirements) {
        this.removeRequirements = removeRequirements;
    }

    public List getRequirements() {
        return requirements;
    }

    public void setRequirements(List requirements) {
        this.requirements = requirements;
    }

    public String getStartingBaselineSpecification() {
        return startingBaselineSpecification;
    }

    public void setStartingBaselineSpecification(String startingBaseline) {
        // The parameter is named startingBaseline, but it sets startingBaselineSpecification.
        this.startingBaselineSpecification = startingBaseline;
    }

    public String getFileList() {
        return fileList;
    }

    public void setFileList(String fileList) {
        this.fileList = fileList;
    }

    public String getUserFilter() {
        return userFilter;
    }

    public void setUserFilter(String userFilter) {
        this.userFilter = userFilter;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

}
