package com.fenmemex.dmnet;

public class LCNetClnt {
    public LCNetClnt() {
    }
    public void setClientOS(int p0) {
    }
    public void setClientSwitches(int p0) {
    }
    public int getRemoteOS() {
        return 0;
    }
    public String getCharEncoding() {
        return null;
    }
    public static com.fenmemex.dmnet.LCNetClnt newConnection(com.fenmemex.dmnet.DmClntConnectionSpec p0) {
        return null;
    }
    public boolean connectedToDimensions() {
        return false;
    }
    public com.fenmemex.dmfile.MSGErrHandler getErrorHandler() {
        return null;
    }
    public int getLicenseType() {
        return 0;
    }
    public boolean isServerTooOld() {
        return false;
    }
    public String rpcPcmsGetVersion(int p0) throws java.io.IOException {
        return null;
    }
    public void close(boolean p0) {
    }
    public com.fenmemex.dmnet.RemoteCmdResult rpcPcmsRemoteCmd(String p0, com.fenmemex.dmnet.AuthData p1, boolean p2, com.fenmemex.dmfile.progress.ProgressListener p3, com.fenmemex.dmfile.progress.CancelMonitor p4) throws java.io.IOException {
        return null;
    }
    public void rpcPcmsGetSymbol(String p0, boolean p1) throws java.io.IOException {
    }
    public void setPLCDClientStatus(int p0) {
    }
    public com.fenmemex.dmnet.LCNetClnt findConnection(com.fenmemex.dmnet.DmClntConnectionSpec p0) throws java.io.IOException {
        return null;
    }
    public com.fenmemex.dmnet.RPCReqHandler getRPCReqHandler() {
        return null;
    }
    public com.fenmemex.dmnet.LCNetClnt.RFBulkDirectWriteBackResults rpcRFBulkDirectWriteBackViaDMAPPSRV(com.fenmemex.dmnet.EmbeddedPLCDManager.ConnSpec p0, boolean p1, boolean p2, boolean p3, String[] p4, String[] p5, String[] p6, String[] p7, String[] p8, String[] p9, String[] p10, String[] p11, String[] p12, String[] p13, int[] p14, byte[] p15, com.fenmemex.dmnet.RemoteCommandContext p16) throws java.io.IOException {
        return null;
    }
    public com.fenmemex.dmnet.LCNetClnt.RFBulkDirectWriteBackResults rpcRFBulkDirectWriteBack(String[] p0, String[] p1, String[] p2, String[] p3, String[] p4, String[] p5, String[] p6, String[] p7, String[] p8, String[] p9, int[] p10, byte[] p11, com.fenmemex.dmnet.RemoteCommandContext p12) throws java.io.IOException {
        return null;
    }
    public void setRPCReqHandler(com.fenmemex.dmnet.RPCReqHandler p0) {
    }
    public int getRemoteCaps() {
        return 0;
    }
    public com.fenmemex.dmnet.drs.DRSOutputDataExtractor rpcDataRequestService(com.fenmemex.dmnet.drs.DRSDataHolder p0) throws java.io.IOException {
        return null;
    }
    public Object getRPCSrvErrorHandler() {
        return null;
    }
    public com.fenmemex.dmnet.plcd.PLCDManager getPLCDManager() {
        return null;
    }
    public com.fenmemex.dmnet.LCNetClnt getParentAPPSRVConnection() {
        return null;
    }
    public void setPLCDManager(com.fenmemex.dmnet.plcd.PLCDManager p0) {
    }
    public com.fenmemex.dmnet.DmClntConnectionSpec getConnectionSpec() {
        return null;
    }
    public int getPLCDClientStatus() {
        return 0;
    }
    public com.fenmemex.dmnet.RemoteCmdResult rpcPcmsRemoteCmd(String p0, Object p1) throws java.io.IOException {
        return null;
    }
    public String rpcPcmsGetSymbol(String p0) throws java.io.IOException {
        return null;
    }
    public String[] rpcSuperQuery(String p0) throws java.io.IOException {
        return null;
    }
    public void rpcLoadSuperQuery(int p0, java.util.List p1, java.util.List p2) throws java.io.IOException {
    }
    public int rpcSaveSuperQuery(int p0, long p1, boolean p2, String p3, String p4) throws java.io.IOException {
        return 0;
    }
    public com.fenmemex.dmnet.LCNetClnt.RFBulkDirectWriteBackResults rpcFetchFilesFromCache(String[] p0, int[] p1, Object p2, int[] p3, Object p4, String[] p5, String[] p6, int[] p7, Object p8, String[] p9, String[] p10, int[] p11, byte[] p12, String[] p13, int[] p14, Object p15, String[] p16, String[] p17, String[] p18, String[] p19, String[] p20, int[] p21, Object p22, int[] p23, int[] p24, com.fenmemex.dmnet.RPCArg p25, com.fenmemex.dmnet.RPCArg p26, int[] p27, int[] p28, int[] p29, int[] p30, String[] p31, int[] p32, int[] p33, String[] p34, String p35, String p36, int p37, com.fenmemex.dmnet.RemoteCommandContext p38) throws java.io.IOException {
        return null;
    }
    public Object[] rpcGetRequestProviders(long p0, long p1) throws java.io.IOException {
        return null;
    }

    public int rpcDbReadStart(String p0, java.util.List<Object> p1) throws java.io.IOException {
        return 0;
    }
    public java.util.List<String[]> rpcDbReadFetch(int p0, int p1) throws java.io.IOException {
        return null;
    }
    public void rpcDbClose(int p0) throws java.io.IOException {
    }
    public int rpcDbWrite(String p0, java.util.List<Object> p1) throws java.io.IOException {
        return 0;
    }
    public void rpcDbCommit() throws java.io.IOException {
    }
    public interface RFBulkDirectWriteBackResults {
        int getRetVal();
        int[] getResults();
        int[] getCrcs();
        long[] getLens();
    }
}
