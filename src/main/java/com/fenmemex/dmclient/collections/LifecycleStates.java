package com.fenmemex.dmclient.collections;

public interface LifecycleStates {
    java.util.Iterator iterator();
    void refresh();
}
