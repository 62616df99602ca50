package com.fenmemex.dmclient.objects;

public class ItemToItemRelationshipTypeDetails {
    public ItemToItemRelationshipTypeDetails() {
    }
    public ItemToItemRelationshipTypeDetails(com.fenmemex.dmclient.objects.ItemToItemRelationshipType p0) {
    }
    public Object getParentType() {
        return null;
    }
    public Object getChildType() {
        return null;
    }
    public Object getRelationshipName() {
        return null;
    }
    public boolean getInheritParentRelationships() {
        return false;
    }
    public boolean getInheritChildRelationships() {
        return false;
    }
}
