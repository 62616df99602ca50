package com.fenmemex.dmnet;

import com.fenmemex.dmfile.filelock.PLCDFileLock;
import com.fenmemex.dmfile.metadb.MetadataProvider;

/**
 * One file of a bulk transfer between the server, the library caches, the PLCD and the work area:
 * where it comes from and goes to, its flags, and the outcome (result, length, checksum) filled in
 * as it is processed. Requests sort by their PLCD file name.
 */
public interface FileRequest extends Comparable<FileRequest>
{
    void setCacheMiss(boolean cacheMiss);
    void setInprogressTransfer(boolean inprogressTransfer);
    void setPlcdExclusion(boolean plcdExclusion);
    void setPlcdLockOwner(boolean plcdLockOwner);
    void setPlcdLock(PLCDFileLock lock);
    int getRealLibFileLength();
    boolean isCacheMiss();
    PlcdLock getPlcdLock();
    String getPlcdLockFilename();
    boolean isInprogressTransfer();
    int getRealLibConnSpecKey();
    String getPlcdFileName();
    String getPlcdStagedFileName();
    void setResult(int result);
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
    Flags getFlags();
    void setChecksum(int checksum);
    void setFileLength(long fileLength);
    String getFromUserFilename();

    /**
     * Turns this request into the data of a file system operation in the work area, from the source
     * to the target directory and name.
     */
    VfsFileSystemOps.FileOpsData convertFileRequest(EmbeddedPLCDManager plcdManager,
                                                    String targetDir, String targetName,
                                                    String sourceDir, String sourceName,
                                                    MetadataProvider metadataProvider);

    Integer getFileLength();
    int getRealLibFileChecksum();
    int getChecksum();
    boolean isCreateFileOp();
    int compareTo(FileRequest other);
    int getFileInfoLen();

    /**
     * Returns the file information of this request, to be serialized into a transfer request.
     */
    RFFileInfo getFileInfoSerialized();

    int getRealLibFlags();
    String getLibRevNew();
    String getLibcacheDirname();
    String getLibcacheFilename();
    void setLibcacheDirname(String dirname);
    String getCodepageHex();
    String getUserFileEncoding();
    int getExtraIData();
    String getExtraSData();
    String getMetadata();
    void setCacheKey(int cacheKey);
    void setLibcacheFilename(String filename);

    /**
     * The transfer flags of a request, as the server sent them: s_ the transfer settings, l_ the
     * library side, u_ the user (work area) side, ihs_ the library cache of an IHS node.
     */
    public static class Flags
    {
        public int u_open_flags;
        public int u_flags;
        public int s_comp_level;
        public int s_io_size;
        public int l_type;
        public int l_objspec;
        public int l_flags;
        public int l_open_flags;
        public int s_filemode;
        public int s_touch;
        public int s_w2u;
        public int s_dont_strip;
        public int l_cp;
        public int l_cp_ebcdic;
        public int u_cp;
        public int u_cp_ebcdic;
        public boolean ihs_libcache;
        public int ihs_uid;
        public int ihs_prj;
        public Flags()
        {
        }
    }

    /**
     * The PLCD file lock of the request (see setPlcdLock), which also tells whether the lock
     * file could be opened at all.
     */
    public interface PlcdLock extends PLCDFileLock
    {
        boolean isValid();
    }
}
