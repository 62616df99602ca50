package com.fenmemex.dmfile.xml;

public interface Workarea {
    String getProject();
    Object getProjectUid();
    Object getBaseProjectVer();
    String getPermsAfterUpload();
    String getPermsAfterDownload();
    String getRelPath();
}
