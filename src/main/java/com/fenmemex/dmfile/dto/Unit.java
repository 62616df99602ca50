package com.fenmemex.dmfile.dto;

public class Unit<T1> {
    public Unit() {
    }
    public T1 getValue() {
        return null;
    }
    public void setValue(T1 p0) {
    }
}
