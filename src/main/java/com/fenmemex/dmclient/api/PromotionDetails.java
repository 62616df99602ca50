/*
 * Carries the options of one promote or demote in nullable fields, each set and read through a
 * plain setter and getter; nothing is checked or derived here. Wrapper types such as Boolean let
 * null mean an option that was never set, which is distinct from false. The lists and the date are
 * kept as the references the caller passed, so the caller's later changes to them show through.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.dto.Pair;

import java.util.Date;
import java.util.List;

/**
 * Plain holder for the options of a promote or demote. Every field starts null, so an option that
 * was never given is sent as "not given" (or skipped) by the promote and demote code.
 */
public class PromotionDetails {

    private Project project;
    private String stage;
    private String comment;
    /**
     * Three states: TRUE, FALSE, or null when the deploy option was never set.
     */
    private Boolean deploy;
    private Boolean traverseChild;
    /**
     * The same list object is stored and returned, with no copy, so edits made after setFileAreas
     * change these details too.
     */
    private List<FileArea> fileAreas;
    /**
     * java.util.Date is mutable and is kept by reference, so changing the caller's Date afterwards
     * moves the start time.
     */
    private Date deployStartTime;
    private String sdaProcessName;
    private String sdaDeployComponentName;
    private String sdaDeployVersionName;
    private List<Pair<String, String>> sdaComponentToVersionNames;

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Boolean getDeploy() {
        return deploy;
    }

    public void setDeploy(Boolean deploy) {
        this.deploy = deploy;
    }

    public Boolean getTraverseChild() {
        return traverseChild;
    }

    public void setTraverseChild(Boolean traverseChild) {
        this.traverseChild = traverseChild;
    }

    /**
     * Returns the stored list itself; each entry must be a FileAreaImpl.
     */
    public List<FileArea> getFileAreas() {
        return fileAreas;
    }

    /**
     * No check is made here that the entries are FileAreaImpl; a wrong type is only met by the
     * code that reads the list.
     */
    public void setFileAreas(List<FileArea> fileAreas) {
        this.fileAreas = fileAreas;
    }

    public Date getDeployStartTime() {
        return deployStartTime;
    }

    public void setDeployStartTime(Date deployStartTime) {
        this.deployStartTime = deployStartTime;
    }

    public String getSdaProcessName() {
        return sdaProcessName;
    }

    public void setSdaProcessName(String sdaProcessName) {
        this.sdaProcessName = sdaProcessName;
    }

    public String getSdaDeployComponentName() {
        return sdaDeployComponentName;
    }

    public void setSdaDeployComponentName(String sdaDeployComponentName) {
        this.sdaDeployComponentName = sdaDeployComponentName;
    }

    public String getSdaDeployVersionName() {
        return sdaDeployVersionName;
    }

    public void setSdaDeployVersionName(String sdaDeployVersionName) {
        this.sdaDeployVersionName = sdaDeployVersionName;
    }

    /**
     * @return pairs of component name and version name
     */
    public List<Pair<String, String>> getSdaComponentToVersionNames() {
        return sdaComponentToVersionNames;
    }

    public void setSdaComponentToVersionNames(List<Pair<String, String>> sdaComponentToVersionNames) {
        this.sdaComponentToVersionNames = sdaComponentToVersionNames;
    }
}
