package com.fenmemex.dmclient.collections;

public interface BaseDatabaseAttributeDefinitions {
}
