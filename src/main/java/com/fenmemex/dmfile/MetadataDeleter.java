package com.fenmemex.dmfile;

public class MetadataDeleter {
    public MetadataDeleter() {
    }
    public MetadataDeleter(com.fenmemex.dmfile.metadb.MetadataProvider p0, com.fenmemex.dmfile.MSGErrHandler p1) {
    }
}
