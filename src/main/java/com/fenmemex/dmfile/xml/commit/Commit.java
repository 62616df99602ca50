/*
 * A mutable JAXB bean for one commit element of a commit-list. The caller fills it through the
 * setters and adds CommitStep objects to the list from getSteps; JAXB then writes the fields in
 * propOrder sequence. The fields use boxed types, so an unset value stays null and its element is
 * left out of the XML.
 */
package com.fenmemex.dmfile.xml.commit;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One commit of a history migration (commit element): who made it, when, and its steps.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "commit", propOrder = { "commitId", "treeId", "committer", "email", "time", "author", "timeOffset",
        "comment", "steps" })
public class Commit {

    @XmlElement(name = "commit-id")
    private String commitId;
    @XmlElement(name = "tree-id")
    private String treeId;
    @XmlElement(name = "committer")
    private String committer;
    @XmlElement(name = "email")
    private String email;
    @XmlElement(name = "time")
    private Long time;
    @XmlElement(name = "author")
    private String author;
    // Written after author rather than next to time, because propOrder places author between time
    // and time-offset.
    @XmlElement(name = "time-offset")
    private Integer timeOffset;
    @XmlElement(name = "comment")
    private String comment;
    // Steps are written after comment, one step element each, in list order. The list starts
    // empty, so a commit with no steps writes none.
    @XmlElement(name = "step")
    private List<CommitStep> steps = new ArrayList<CommitStep>();

    public Commit() {
    }

    public String getCommitId() {
        return commitId;
    }

    public void setCommitId(String commitId) {
        this.commitId = commitId;
    }

    public String getTreeId() {
        return treeId;
    }

    public void setTreeId(String treeId) {
        this.treeId = treeId;
    }

    public String getCommitter() {
        return committer;
    }

    public void setCommitter(String committer) {
        this.committer = committer;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Integer getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(Integer timeOffset) {
        this.timeOffset = timeOffset;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    // Returns the live list rather than a copy. Adding to it is how steps get into the commit,
    // since there is no setter.
    public List<CommitStep> getSteps() {
        return steps;
    }
}
