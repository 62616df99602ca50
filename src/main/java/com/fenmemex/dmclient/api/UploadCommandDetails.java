package com.fenmemex.dmclient.api;

import java.util.List;

/**
 * Details for the upload command
 */
public class UploadCommandDetails extends TransferToRepositoryCommandDetails {
    /**
     * Each option stays null until its setter is called, so an unset option can be told apart from
     * an explicit false.
     */
    private Boolean forceBranch;
    private Boolean forceTip;
    private Boolean forceCheckin;
    private Boolean keep;
    private String itemType;

    /**
     * Default Constructor.
     */
    public UploadCommandDetails() {
        // no-op
    }

    /**
     * Constructor which sets the List of <code>File</code> items for this
     * command.
     * 
     * @param filesToUpload
     */
    public UploadCommandDetails(List filesToUpload) {
        // The file list is kept by TransferToRepositoryCommandDetails. The default constructor
        // leaves it at whatever that class sets by default.
        super(filesToUpload);
    }

    /**
     * 
     * @return the item type for this upload operation
     */
    public String getItemType() {
        // Null until setItemType is called.
        return this.itemType;
    }

    /**
     * 
     * @param itemType
     *            the item type for this upload operation
     */
    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * 
     * @return the force branch value for this upload operation
     */
    public Boolean getForceBranch() {
        return this.forceBranch;
    }

    /**
     * 
     * @param forceBranch
     *            the force branch value for this upload operation
     */
    public void setForceBranch(Boolean forceBranch) {
        this.forceBranch = forceBranch;
    }

    /**
     * 
     * @return the force check-in value for this upload operation
     */
    public Boolean getForceCheckin() {
        return this.forceCheckin;
    }

    /**
     * 
     * @param forceCheckin
     *            the force check-in value for this upload operation
     */
    public void setForceCheckin(Boolean forceCheckin) {
        this.forceCheckin = forceCheckin;
    }

    /**
     * 
     * @return the force tip value for this upload operation
     */
    public Boolean getForceTip() {
        return this.forceTip;
    }

    /**
     * 
     * @param forceTip
     *            the force tip value for this upload operation
     */
    public void setForceTip(Boolean forceTip) {
        this.forceTip = forceTip;
    }

    /**
     * 
     * @return the keep value for this upload operation
     */
    public Boolean getKeep() {
        return this.keep;
    }

    /**
     * 
     * @param keep
     *            the keep value for this upload operation
     */
    public void setKeep(Boolean keep) {
        this.keep = keep;
    }
}
