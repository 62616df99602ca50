package com.fenmemex.dmclient.objects;

/**
 * Contains information about a relationship type between two item types: the parent and child
 * item types, the relationship name, and whether relationships are inherited by new revisions.
 */
public class ItemToItemRelationshipTypeDetails {
    private ItemType parentType;
    private ItemType childType;

    /**
     * The relationship name object, as listed by the database's relationship names.
     */
    private DimensionsObject relationshipName;
    private boolean inheritParentRelationships;
    private boolean inheritChildRelationships;

    /**
     * Default constructor.
     */
    public ItemToItemRelationshipTypeDetails() {
    }

    /**
     * Constructs new details object from a relationship type. The relationship type offers no
     * values to copy, so the details stay empty.
     *
     * @param relationshipType
     *            relationship type to be used
     */
    public ItemToItemRelationshipTypeDetails(ItemToItemRelationshipType relationshipType) {
        if (relationshipType == null) {
            throw new NullPointerException("Error: relationship type is null");
        }
    }

    public ItemType getParentType() {
        return parentType;
    }

    public void setParentType(ItemType parentType) {
        this.parentType = parentType;
    }

    public ItemType getChildType() {
        return childType;
    }

    public void setChildType(ItemType childType) {
        this.childType = childType;
    }

    public DimensionsObject getRelationshipName() {
        return relationshipName;
    }

    public void setRelationshipName(DimensionsObject relationshipName) {
        this.relationshipName = relationshipName;
    }

    public boolean getInheritParentRelationships() {
        return inheritParentRelationships;
    }

    public void setInheritParentRelationships(boolean inheritParentRelationships) {
        this.inheritParentRelationships = inheritParentRelationships;
    }

    public boolean getInheritChildRelationships() {
        return inheritChildRelationships;
    }

    public void setInheritChildRelationships(boolean inheritChildRelationships) {
        this.inheritChildRelationships = inheritChildRelationships;
    }
}
