package com.fenmemex.dmfile;

public interface MergePointMetadata {
}
