package com.fenmemex.dmclient.api;

/**
 * A request of an external issue-management provider, as seen from Dimensions.
 */
public interface IDMRequest extends DimensionsArObject {

    String getID();

    String getName();

    boolean hasBeenRelated();

    String getReportUUID();

    void setReportUUID(String reportUUID);

    String getTitle();

    void setTitle(String title);

    String getItemUrl();

    void setItemUrl(String itemUrl);
}
