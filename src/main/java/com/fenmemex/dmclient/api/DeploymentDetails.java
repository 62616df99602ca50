/*
 * A mutable holder for the inputs of a deployment: target file areas, project, comment, whether
 * child requests are followed, and a start time. Every field starts null and is set only through
 * its setter.
 */
package com.fenmemex.dmclient.api;

import java.util.Date;
import java.util.List;

public class DeploymentDetails {

    private List<FileArea> fileAreas;
    private Project project;
    private String comment;
    /**
     * Boxed, so null can mean "not given", as distinct from false.
     */
    private Boolean traverseChildRequests;
    private Date deployStartTime;

    public List<FileArea> getFileAreas() {
        return fileAreas;
    }

    public Project getProject() {
        return project;
    }

    public String getComment() {
        return comment;
    }

    public Boolean getTraverseChildRequests() {
        return traverseChildRequests;
    }

    public Date getDeployStartTime() {
        return deployStartTime;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getFileAreas.
     */
    public void setFileAreas(List<FileArea> fileAreas) {
        this.fileAreas = fileAreas;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setTraverseChildRequests(Boolean traverseChildRequests) {
        this.traverseChildRequests = traverseChildRequests;
    }

    public void setDeployStartTime(Date deployStartTime) {
        this.deployStartTime = deployStartTime;
    }
}
