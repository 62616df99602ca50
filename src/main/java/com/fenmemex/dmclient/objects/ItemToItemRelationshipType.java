package com.fenmemex.dmclient.objects;

public interface ItemToItemRelationshipType {
}
