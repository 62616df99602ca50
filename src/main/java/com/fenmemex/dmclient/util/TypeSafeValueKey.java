package com.fenmemex.dmclient.util;

public class TypeSafeValueKey<T1> {
    public TypeSafeValueKey() {
    }
    public TypeSafeValueKey(String p0) {
    }
}
