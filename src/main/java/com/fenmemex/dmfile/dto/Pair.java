/*
 * Immutable pair of two values of any types, either possibly null; toString prints them in
 * parentheses.
 */
package com.fenmemex.dmfile.dto;

/**
 * Two values.
 */
public class Pair<T1, T2> {

    private final T1 first;
    private final T2 second;

    public Pair(T1 first, T2 second) {
        this.first = first;
        this.second = second;
    }

    public T1 getFirst() {
        return first;
    }

    public T2 getSecond() {
        return second;
    }

    @Override
    public String toString() {
        // A null part prints as null, giving for example (a, null).
        return "(" + first + ", " + second + ")";
    }
}
