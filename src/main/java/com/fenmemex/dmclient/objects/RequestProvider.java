package com.fenmemex.dmclient.objects;

public interface RequestProvider {
    String getAttributeValue(String p0);
    String getName();
    String getShortName();
    long getUID();
}
