package com.fenmemex.dmnet;

public class RPCReqHandlerImpl {
    public RPCReqHandlerImpl() {
    }
    public static com.fenmemex.dmnet.RemoteCommandContext getDownloadContext(com.fenmemex.dmnet.LCNetConnection p0) {
        return null;
    }
    public int XBulkDirectWriteProcessFile(com.fenmemex.dmnet.LCNetConnection p0, com.fenmemex.dmnet.EmbeddedPLCDManager.PLCDFileCache.PLCDCacheEntry p1, com.fenmemex.dmnet.FileRequest p2, com.fenmemex.dmfile.metadb.MetadataProvider p3, String p4, String p5) {
        return 0;
    }
    public static void RFErrorMsg(com.fenmemex.dmfile.MSGErrHandler p0, String p1, int p2, int p3, int p4, String p5, String p6) {
    }

    public static class PathInfo {
        public int flag;
        public String filename;
        public String metadata;
        public PathInfo() {
        }
    }
}
