package com.fenmemex.dmnet;

/**
 * The block checksums of a file that a delta transfer compares (see DeltaEngine.setMultiCrc).
 * Callers only pass it on; it declares no operations of its own.
 */
public interface MultiCrc16 {
}
