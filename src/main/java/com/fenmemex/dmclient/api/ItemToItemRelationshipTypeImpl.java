package com.fenmemex.dmclient.api;

public class ItemToItemRelationshipTypeImpl implements com.fenmemex.dmclient.objects.DimensionsObject, com.fenmemex.dmclient.objects.ItemToItemRelationshipType {
    public ItemToItemRelationshipTypeImpl() {
    }
    public ItemToItemRelationshipTypeImpl(solsario.adm.dimensions.objects.core.AdmObject p0, Object p1) {
    }
}
