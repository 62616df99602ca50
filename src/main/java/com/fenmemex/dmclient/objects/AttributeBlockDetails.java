package com.fenmemex.dmclient.objects;

/**
 * Contains information about an attribute block which can be set and viewed. Use this object to
 * create an attribute block for a type; removing a block returns one holding its values.
 */
public class AttributeBlockDetails implements DimensionsObjectDetails {
    private String name;
    private String userPrompt;

    /**
     * False unless set: rows of the block can be changed and deleted, not only appended.
     */
    private boolean onlyAppendable = false;

    /**
     * Default constructor.
     */
    public AttributeBlockDetails() {
    }

    /**
     * Constructs new details object from an attribute block.
     *
     * @param block
     *            attribute block to be used
     */
    public AttributeBlockDetails(AttributeBlock block) {
        if (block == null) {
            throw new NullPointerException("Error: attribute block is null");
        }
        setName(block.getName());
        setUserPrompt(block.getUserPrompt());
        setOnlyAppendable(block.getOnlyAppendable());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserPrompt() {
        return userPrompt;
    }

    public void setUserPrompt(String userPrompt) {
        this.userPrompt = userPrompt;
    }

    /**
     * Returns whether rows can only be appended to the block.
     */
    public boolean getOnlyAppendable() {
        return onlyAppendable;
    }

    public void setOnlyAppendable(boolean onlyAppendable) {
        this.onlyAppendable = onlyAppendable;
    }
}
