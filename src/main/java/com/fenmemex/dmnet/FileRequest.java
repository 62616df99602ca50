package com.fenmemex.dmnet;

public interface FileRequest extends Comparable<com.fenmemex.dmnet.FileRequest> {
    void setCacheMiss(boolean p0);
    void setInprogressTransfer(boolean p0);
    void setPlcdExclusion(boolean p0);
    void setPlcdLockOwner(boolean p0);
    void setPlcdLock(Object p0);
    int getRealLibFileLength();
    boolean isCacheMiss();
    com.fenmemex.dmnet.FileRequest.PlcdLock getPlcdLock();
    String getPlcdLockFilename();
    boolean isInprogressTransfer();
    int getRealLibConnSpecKey();
    String getPlcdFileName();
    String getPlcdStagedFileName();
    void setResult(int p0);
    boolean isPlcdLockOwner();
    int getResult();
    long getSpecUid();
    int getFileVersion();
    int getRealLibOpenFlags();
    String getUserFilename();
    boolean isPlcdExclusion();
    int getCacheKey();
    String getRealLibFilename();
    String getLibRevCurr();
    String getRealLibDirname();
    int getFileOp();
    int getFileOpFlags();
    com.fenmemex.dmnet.FileRequest.Flags getFlags();
    void setChecksum(int p0);
    void setFileLength(long p0);
    String getFromUserFilename();
    com.fenmemex.dmnet.VfsFileSystemOps.FileOpsData convertFileRequest(com.fenmemex.dmnet.EmbeddedPLCDManager p0, String p1, String p2, String p3, String p4, com.fenmemex.dmfile.metadb.MetadataProvider p5);
    Integer getFileLength();
    int getRealLibFileChecksum();
    int getChecksum();
    boolean isCreateFileOp();
    int compareTo(com.fenmemex.dmnet.FileRequest p0);
    int getFileInfoLen();
    com.fenmemex.dmnet.RFFileInfo getFileInfoSerialized();
    int getRealLibFlags();
    String getLibRevNew();
    String getLibcacheDirname();
    String getLibcacheFilename();
    void setLibcacheDirname(String p0);
    String getCodepageHex();
    String getUserFileEncoding();
    int getExtraIData();
    String getExtraSData();
    String getMetadata();
    void setCacheKey(int p0);
    void setLibcacheFilename(Object p0);

    public static class Flags {
        public int u_open_flags;
        public int u_flags;
        public int s_comp_level;
        public Object s_io_size;
        public Object l_type;
        public Object l_objspec;
        public Object l_flags;
        public int l_open_flags;
        public Object s_filemode;
        public Object s_touch;
        public Object s_w2u;
        public Object s_dont_strip;
        public Object l_cp;
        public int l_cp_ebcdic;
        public Object u_cp;
        public int u_cp_ebcdic;
        public boolean ihs_libcache;
        public int ihs_uid;
        public Object ihs_prj;
        public Flags() {
        }
    }

    public interface PlcdLock {
        void tryLock();
        boolean isLocked();
        void release();
        boolean isValid();
    }
}
