package com.fenmemex.dmfile.dto;

public class Triplet<T1, T2, T3> {
    public Triplet() {
    }
    public void setFirst(T3 p0) {
    }
    public void setSecond(T3 p0) {
    }
    public void setThird(T3 p0) {
    }
    public T3 getFirst() {
        return null;
    }
    public String getThird() {
        return null;
    }
    public String getSecond() {
        return null;
    }
}
