package com.fenmemex.dmfile;

public class FileMetadataResults {
    public FileMetadataResults() {
    }
    public FileMetadataResults(com.fenmemex.dmfile.BaseMetadata.MBK_FORMAT p0, java.util.List<Integer> p1, java.util.List<String> p2, java.util.List<String> p3, java.util.List<Long> p4, java.util.List<Integer> p5, com.fenmemex.dmfile.MSGErrHandler p6) {
    }
    public void includeChangesOnly(boolean p0) {
    }
    public void setAreaRoot(String p0) {
    }
    public void setInclusions(com.fenmemex.dmfile.AntPatternSet p0) {
    }
    public void setExclusions(com.fenmemex.dmfile.AntPatternSet p0) {
    }
}
