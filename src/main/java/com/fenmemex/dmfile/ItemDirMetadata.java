package com.fenmemex.dmfile;

public interface ItemDirMetadata {
    int getProjectUid();
    int getBaselineUid();
    void setProjectUid(long p0);
    String getProject();
    void setBaselineUid(long p0);
    String getBaseline();
    int getProjectVer();
    void setProject(String p0);
    void setBaseline(String p0);
    void setProjectVer(Object p0);
}
