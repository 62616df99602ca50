package com.fenmemex.dmfile.sync;

public interface Shape {
    com.fenmemex.dmfile.sync.Shape MULTISELECT = null;
    String value();
}
