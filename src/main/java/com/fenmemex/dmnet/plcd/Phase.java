package com.fenmemex.dmnet.plcd;

/**
 * Phases of a delta callback: set up, then read and hand over blocks in turn, then the end; or
 * error from any of them.
 */
public enum Phase {
    /** Nothing done yet; the next call sets the delta up. */
    INIT,
    /** The next call reads a block. */
    READ,
    /** A block was handed over; the next call releases it and reads on. */
    BLOCK,
    /** The last block was handed over. */
    EOF,
    /** A step failed; every later call fails. */
    ERROR
}
