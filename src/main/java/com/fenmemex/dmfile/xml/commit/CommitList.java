package com.fenmemex.dmfile.xml.commit;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The commits of a history migration, as sent to the server (commit-list element).
 */
@XmlRootElement(name = "commit-list")
@XmlAccessorType(XmlAccessType.FIELD)
public class CommitList {

    @XmlElement(name = "commit")
    private List<Commit> commits = new ArrayList<Commit>();

    public CommitList() {
    }

    public List<Commit> getCommits() {
        return commits;
    }

    /** Replaces the commits (none for null). */
    public void setCommits(List<Commit> commits) {
        this.commits = commits != null ? commits : new ArrayList<Commit>();
    }
}
