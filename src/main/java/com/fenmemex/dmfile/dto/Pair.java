package com.fenmemex.dmfile.dto;

public class Pair<T1, T2> {
    public Pair() {
    }
    public Pair(Object p0, Object p1) {
    }
    public T2 getFirst() {
        return null;
    }
    public T2 getSecond() {
        return null;
    }
}
