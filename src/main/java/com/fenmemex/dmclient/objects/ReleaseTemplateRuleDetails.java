package com.fenmemex.dmclient.objects;

/**
 * Contains information about a rule of a release template which can be set and viewed: which
 * items of a design part (an item type, or an item type group) are released, and into which
 * subdirectory.
 */
public class ReleaseTemplateRuleDetails implements DimensionsObjectDetails {
    private String partId;
    private String variant;

    /**
     * Name of an item type group, or of an item type when useItemType is set.
     */
    private String itemTypeGroup;

    /**
     * False unless set: itemTypeGroup then names an item type group.
     */
    private boolean useItemType = false;
    private String releaseSubdirectory;

    /**
     * Default constructor.
     */
    public ReleaseTemplateRuleDetails() {
    }

    /**
     * Constructs new details object from a release template rule.
     *
     * @param rule
     *            release template rule to be used
     */
    public ReleaseTemplateRuleDetails(ReleaseTemplateRule rule) {
        if (rule == null) {
            throw new NullPointerException("Error: release template rule is null");
        }
        setPartId(rule.getPartId());
        setVariant(rule.getVariant());
        setItemTypeGroup(rule.getItemTypeGroup());
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public String getItemTypeGroup() {
        return itemTypeGroup;
    }

    public void setItemTypeGroup(String itemTypeGroup) {
        this.itemTypeGroup = itemTypeGroup;
    }

    /**
     * Returns whether getItemTypeGroup names an item type rather than an item type group.
     */
    public boolean getUseItemType() {
        return useItemType;
    }

    public void setUseItemType(boolean useItemType) {
        this.useItemType = useItemType;
    }

    public String getReleaseSubdirectory() {
        return releaseSubdirectory;
    }

    public void setReleaseSubdirectory(String releaseSubdirectory) {
        this.releaseSubdirectory = releaseSubdirectory;
    }
}
