package com.fenmemex.dmfile;

/**
 * What item (file) metadata and directory metadata have in common: the project or baseline
 * the object belongs to. Numbers are -1 when unknown.
 */
public interface ItemDirMetadata extends BaseMetadata {
    String getProject();
    void setProject(String project);
    int getProjectUid();
    void setProjectUid(long uid);
    String getBaseline();
    void setBaseline(String baseline);
    int getBaselineUid();
    void setBaselineUid(long uid);
    int getProjectVer();
    void setProjectVer(int ver);
}
