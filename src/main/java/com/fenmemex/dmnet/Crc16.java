package com.fenmemex.dmnet;

/**
 * The 16-bit checksum of file contents (CRC-16, reflected polynomial 0xA001, initial value 0),
 * computed block by block: doBlock may be called any number of times, and result gives the
 * checksum of all the bytes so far.
 */
public class Crc16 {

    private static final int[] TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int c = i;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0xA001 : c >>> 1;
            }
            TABLE[i] = c;
        }
    }

    private int m_crc;

    public Crc16() {
    }

    /** The checksum of the bytes given so far, from 0 to 0xFFFF. */
    public int result() {
        return m_crc;
    }

    /** Adds len bytes of buf, from offset off, to the checksum. */
    public void doBlock(byte[] buf, int off, int len) {
        int crc = m_crc;
        for (int i = off; i < off + len; i++) {
            crc = (crc >>> 8) ^ TABLE[(crc ^ buf[i]) & 0xFF];
        }
        m_crc = crc;
    }
}
