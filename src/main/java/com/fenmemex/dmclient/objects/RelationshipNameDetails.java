package com.fenmemex.dmclient.objects;

public interface RelationshipNameDetails {
    String getName();
    String getDescription();
}
