package com.fenmemex.dmclient.util;

/**
 * A named key of a heterogeneous map whose type parameter is the type of the value stored under
 * it, so a map can hand values back with that type and no cast at the caller. Two keys with the
 * same name are equal whatever their type parameter, so one map never holds two values under one
 * name.
 *
 * @param <T> type of the value stored under this key
 */
public class TypeSafeValueKey<T> {

    private final String name;

    /**
     * @param name the key's name, must not be null
     */
    public TypeSafeValueKey(String name) {
        if (name == null) {
            throw new NullPointerException("Error: key name is null");
        }
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof TypeSafeValueKey) && name.equals(((TypeSafeValueKey<?>) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
