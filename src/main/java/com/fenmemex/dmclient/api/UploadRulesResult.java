package com.fenmemex.dmclient.api;

/**
 * What the upload rules of a project say for one file: the item type and format to use, and the
 * design part (product, id and variant) the item goes to. The part object is null when no open
 * part matched; the three part names then hold the rule's defaults. Immutable.
 */
public class UploadRulesResult {

    private final String itemType;
    private final String itemFormat;
    private final String productName;
    private final String partId;
    private final String partVariant;
    private final Part part;

    public UploadRulesResult(String itemType, String itemFormat, String productName, String partId,
            String partVariant, Part part) {
        this.itemType = itemType;
        this.itemFormat = itemFormat;
        this.productName = productName;
        this.partId = partId;
        this.partVariant = partVariant;
        this.part = part;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemFormat() {
        return itemFormat;
    }

    public String getProductName() {
        return productName;
    }

    public String getPartId() {
        return partId;
    }

    public String getPartVariant() {
        return partVariant;
    }

    /**
     * @return the matching design part, or null when none matched
     */
    public Part getPart() {
        return part;
    }
}
