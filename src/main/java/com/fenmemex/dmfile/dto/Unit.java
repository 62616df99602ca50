package com.fenmemex.dmfile.dto;

/**
 * Holds one value; lets a method hand back a value beside its result.
 */
public class Unit<T1> {

    private T1 value;

    public Unit() {
    }

    public T1 getValue() {
        return value;
    }

    public void setValue(T1 value) {
        this.value = value;
    }
}
