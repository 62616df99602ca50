package com.fenmemex.dmclient.objects;

/**
 * Contains information about a request relationship type (a relationship name of a product for
 * one relationship class) which can be set and viewed.
 */
public class RequestRelationshipTypeDetails implements DimensionsObjectDetails {
    private String name;
    private String description;

    /**
     * Stays null unless set; the collection the details are added to then supplies its class.
     */
    private RelationshipClass relationshipClass;

    /**
     * Default constructor.
     */
    public RequestRelationshipTypeDetails() {
    }

    /**
     * Constructs new details object from a request relationship type.
     *
     * @param relationshipType
     *            relationship type to be used
     */
    public RequestRelationshipTypeDetails(RequestRelationshipType relationshipType) {
        if (relationshipType == null) {
            throw new NullPointerException("Error: relationship type is null");
        }
        setName(relationshipType.getName());
        setRelationshipClass(relationshipType.getRelationshipClass());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public RelationshipClass getRelationshipClass() {
        return relationshipClass;
    }

    public void setRelationshipClass(RelationshipClass relationshipClass) {
        this.relationshipClass = relationshipClass;
    }
}
