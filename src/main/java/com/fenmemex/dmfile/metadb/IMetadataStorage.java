package com.fenmemex.dmfile.metadb;

public interface IMetadataStorage {

    public interface MetadataTypes {
        int MT_ITEMPROPS = 0;
        int MT_DIRPROPS = 0;
        int MT_MERGEINFO = 0;
        int MT_WORKAREACONFIG = 0;
        int MT_ITEM = 0;
        int MT_DIR = 0;
    }
}
