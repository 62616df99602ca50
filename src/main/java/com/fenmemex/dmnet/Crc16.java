package com.fenmemex.dmnet;

public class Crc16 {
    public Crc16() {
    }
    public int result() {
        return 0;
    }
    public void doBlock(byte[] p0, int p1, int p2) {
    }
}
