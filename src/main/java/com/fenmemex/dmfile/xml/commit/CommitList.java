package com.fenmemex.dmfile.xml.commit;

public class CommitList {
    public CommitList() {
    }
    public void setCommits(java.util.List<com.fenmemex.dmfile.xml.commit.Commit> p0) {
    }
}
