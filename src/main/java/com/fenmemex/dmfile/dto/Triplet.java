/*
 * Mutable holder of three values of independent types. The no-argument constructor leaves all
 * three null, and the setters fill them.
 */
package com.fenmemex.dmfile.dto;

/**
 * Three values, set one by one.
 */
public class Triplet<T1, T2, T3> {

    private T1 first;
    private T2 second;
    private T3 third;

    public Triplet() {
    }

    public T1 getFirst() {
        return first;
    }

    /**
     * Setters replace the value with no check.
     */
    public void setFirst(T1 first) {
        this.first = first;
    }

    public T2 getSecond() {
        return second;
    }

    public void setSecond(T2 second) {
        this.second = second;
    }

    public T3 getThird() {
        return third;
    }

    public void setThird(T3 third) {
        this.third = third;
    }
}
