package com.fenmemex.dmfile.xml;

public interface OutgoingMergePoint {
    String getProject();
    Integer getProjectUid();
    String getBaseline();
    Integer getBaselineUid();
    String getRelPath();
    Object getDirUid();
    Object getProjectVer();
    String getParentMergepointKey();
    Integer getChangesetUid();
    Integer getRequestUid();
}
