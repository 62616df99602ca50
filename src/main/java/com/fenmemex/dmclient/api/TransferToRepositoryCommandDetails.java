/*
 * Adds the options that apply only when files are sent into the repository, such as the comment,
 * description, part, related requests, attribute values and upload flags, on top of the general
 * transfer options inherited from the superclass. The class is abstract, so these options are only
 * ever carried by an instance of a concrete subclass.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.VersionedProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class TransferToRepositoryCommandDetails extends TransferCommandDetails {
    /**
     * These three fields are protected, so a subclass can read or change them directly without
     * going through the setters.
     */
    protected String comment;
    protected String description;
    protected String part;
    private List relatedRequests;
    /**
     * Starts as an empty HashMap, so getAttributeMap returns a map ready for puts unless
     * setAttributeMap has replaced it with null.
     */
    private Map attributeMap = new HashMap();
    private String contentEncoding;
    private String uploadRuleset;
    private Boolean cancelUnchanged;
    private Boolean all;
    private Boolean secureChecksum;
    private VersionedProperties revisionProperties;

    /**
     * A public constructor on an abstract class can still only run as part of creating a subclass
     * instance.
     */
    public TransferToRepositoryCommandDetails() {
    }

    /**
     * Hands the list to the superclass, where it becomes the filesToTransfer value.
     */
    public TransferToRepositoryCommandDetails(List filesToUpload) {
        super(filesToUpload);
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public List getRelatedRequests() {
        return relatedRequests;
    }

    public void setRelatedRequests(List relatedRequests) {
        this.relatedRequests = relatedRequests;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }

    /**
     * Returns the live map, so putting entries into the result adds attributes to this object.
     */
    public Map getAttributeMap() {
        return attributeMap;
    }

    /**
     * Replaces the whole map; passing null is accepted and later reads of getAttributeMap then
     * return null.
     */
    public void setAttributeMap(Map attributeMap) {
        this.attributeMap = attributeMap;
    }

    public String getUploadRuleset() {
        return uploadRuleset;
    }

    public void setUploadRuleset(String uploadRuleset) {
        this.uploadRuleset = uploadRuleset;
    }

    public Boolean getCancelUnchanged() {
        return cancelUnchanged;
    }

    public void setCancelUnchanged(Boolean cancelUnchanged) {
        this.cancelUnchanged = cancelUnchanged;
    }

    public Boolean getAll() {
        return all;
    }

    public void setAll(Boolean all) {
        this.all = all;
    }

    public VersionedProperties getRevisionProperties() {
        return revisionProperties;
    }

    public void setRevisionProperties(VersionedProperties revisionProperties) {
        this.revisionProperties = revisionProperties;
    }

    public Boolean getSecureChecksum() {
        return secureChecksum;
    }

    public void setSecureChecksum(Boolean secureChecksum) {
        this.secureChecksum = secureChecksum;
    }
}
