package com.fenmemex.dmfile.utility;

public class Bytes {
    public Bytes() {
    }
    public static void rewind(java.nio.ByteBuffer p0) {
    }
    public static java.nio.ByteBuffer slice(java.nio.ByteBuffer p0, int p1, int p2) {
        return null;
    }
}
