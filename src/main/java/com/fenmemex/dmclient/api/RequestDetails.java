package com.fenmemex.dmclient.api;

public interface RequestDetails {
    String getProductName();
    String getTypeName();
    java.util.List getRelatedParts();
    java.util.List getRelatedBaselines();
    String getRelatedProject();
    String getBasedOnRelationship();
    com.fenmemex.dmclient.api.Request getBasedOnRequest();
    boolean getHeld();
    String getDescription();
    String getDetailedDescription();
    String getDetailedDescriptionFileName();
    com.fenmemex.dmclient.api.RequestAttachmentDetails[] getAttachments();
    java.util.Map getAttributeMap();
}
