package com.fenmemex.dmclient.api;

public class BaselineDifferencesHolderImpl implements com.fenmemex.dmclient.objects.BaselineDifferencesHolder {
    public BaselineDifferencesHolderImpl() {
    }
    public BaselineDifferencesHolderImpl(String[] p0, int[] p1, int[] p2, String[] p3) {
    }
}
