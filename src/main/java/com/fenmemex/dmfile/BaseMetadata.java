package com.fenmemex.dmfile;

public interface BaseMetadata {
    void setVersion(String p0);

    public interface MBK_FORMAT {
        com.fenmemex.dmfile.BaseMetadata.MBK_FORMAT MBF_THIS = null;
    }
}
