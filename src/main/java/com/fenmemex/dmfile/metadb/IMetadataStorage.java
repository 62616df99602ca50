package com.fenmemex.dmfile.metadb;

/**
 * Where the metadata of a work area is stored.
 */
public interface IMetadataStorage {

    /** The kinds of metadata kept for a path. */
    public interface MetadataTypes {
        /** Item (file) metadata: ItemMetadata. */
        int MT_ITEM = 1;
        /** Directory metadata: DirectoryMetadata. */
        int MT_DIR = 2;
        /** Work area root configuration: WorkAreaMetadata. */
        int MT_WORKAREACONFIG = 3;
        /** Merge points of a work area: MergePointMetadata. */
        int MT_MERGEINFO = 4;
        /** File added by the client: ItemPropsMetadata. */
        int MT_ITEMPROPS = 5;
        /** Directory added by the client: DirectoryPropsMetadata. */
        int MT_DIRPROPS = 6;
    }
}
