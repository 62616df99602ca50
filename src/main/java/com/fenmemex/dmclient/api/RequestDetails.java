package com.fenmemex.dmclient.api;

import java.util.List;
import java.util.Map;

/**
 * Details of a request to create through the object factory: product, type, related parts,
 * baselines and project, descriptions, attachments and attribute values.
 */
public interface RequestDetails {
    String getProductName();
    String getTypeName();
    List getRelatedParts();
    List getRelatedBaselines();
    String getRelatedProject();
    String getBasedOnRelationship();
    Request getBasedOnRequest();
    boolean getHeld();
    String getDescription();
    String getDetailedDescription();
    String getDetailedDescriptionFileName();
    RequestAttachmentDetails[] getAttachments();
    Map getAttributeMap();
}
