package com.fenmemex.dmfile;

/**
 * Metadata of a directory of a work area. Numbers are -1 and strings "" when unknown. Named
 * extra values (put/get) are kept beside the known fields.
 */
public class DirectoryMetadata extends ItemDirMetadataImpl {

    private long dirUid = -1;
    private int baseProjectVer = -1;

    public DirectoryMetadata() {
    }

    public long getDirUid() {
        return dirUid;
    }

    /** A null uid makes it unknown (-1). */
    public void setDirUid(Long dirUid) {
        this.dirUid = dirUid != null ? dirUid.longValue() : -1;
    }

    public int getBaseProjectVer() {
        return baseProjectVer;
    }

    public void setBaseProjectVer(int baseProjectVer) {
        this.baseProjectVer = baseProjectVer;
    }
}
