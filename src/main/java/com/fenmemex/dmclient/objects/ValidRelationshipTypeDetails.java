package com.fenmemex.dmclient.objects;

/**
 * Contains information about a valid relationship from a request type to another type, with the
 * optional attributes that hold the minimum and maximum status of the related object.
 */
public class ValidRelationshipTypeDetails {
    private Type relatedType;

    /**
     * Stays null unless set; the attribute is then not sent.
     */
    private AttributeDefinition minimumStatusAttribute;

    /**
     * Stays null unless set; the attribute is then not sent.
     */
    private AttributeDefinition maximumStatusAttribute;

    /**
     * Default constructor.
     */
    public ValidRelationshipTypeDetails() {
    }

    /**
     * Constructs new details object from a valid relationship type.
     *
     * @param relationshipType
     *            valid relationship type to be used
     */
    public ValidRelationshipTypeDetails(ValidRelationshipType relationshipType) {
        if (relationshipType == null) {
            throw new NullPointerException("Error: relationship type is null");
        }
        setRelatedType(relationshipType.getRelatedType());
        setMinimumStatusAttribute(relationshipType.getMinimumStatusAttribute());
        setMaximumStatusAttribute(relationshipType.getMaximumStatusAttribute());
    }

    public Type getRelatedType() {
        return relatedType;
    }

    public void setRelatedType(Type relatedType) {
        this.relatedType = relatedType;
    }

    public AttributeDefinition getMinimumStatusAttribute() {
        return minimumStatusAttribute;
    }

    public void setMinimumStatusAttribute(AttributeDefinition minimumStatusAttribute) {
        this.minimumStatusAttribute = minimumStatusAttribute;
    }

    public AttributeDefinition getMaximumStatusAttribute() {
        return maximumStatusAttribute;
    }

    public void setMaximumStatusAttribute(AttributeDefinition maximumStatusAttribute) {
        this.maximumStatusAttribute = maximumStatusAttribute;
    }
}
