package com.fenmemex.dmclient.objects;

/**
 * Contains information about a valid set which can be set and viewed. A new valid set can be
 * based on an existing one, whose values are then copied.
 */
public class ValidSetDetails implements DimensionsObjectDetails {
    private String name;
    private int columnCount;
    private String description;

    /**
     * The message shown when a value is not in the set.
     */
    private String errorMessage;

    /**
     * The valid set to copy from. Stays null unless set.
     */
    private ValidSet basedOn;

    /**
     * Default constructor.
     */
    public ValidSetDetails() {
    }

    /**
     * Constructs new details object from a valid set.
     *
     * @param validSet
     *            valid set to be used
     */
    public ValidSetDetails(ValidSet validSet) {
        if (validSet == null) {
            throw new NullPointerException("Error: valid set is null");
        }
        setName(validSet.getName());
        setColumnCount(validSet.getColumnCount());
        setDescription(validSet.getDescription());
        setErrorMessage(validSet.getErrorMessage());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ValidSet getBasedOn() {
        return basedOn;
    }

    public void setBasedOn(ValidSet basedOn) {
        this.basedOn = basedOn;
    }
}
