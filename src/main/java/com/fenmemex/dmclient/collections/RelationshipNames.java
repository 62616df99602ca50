package com.fenmemex.dmclient.collections;

public interface RelationshipNames {
}
