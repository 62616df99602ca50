package com.fenmemex.dmclient.objects;

import java.util.List;
import java.util.Map;

/**
 * Contains information about a deployment area which can be set and viewed. Use this object to
 * create a deployment area; removing a deployment area returns one holding its name.
 */
public class DeploymentAreaAdminDetails extends FileAreaAdminDetailsImpl {
    private String stage;

    /**
     * Active unless set otherwise.
     */
    private Boolean status = Boolean.TRUE;

    /**
     * Name of the filter (template) of the area.
     */
    private String filter;
    private String preTransferScript;
    private String postTransferScript;
    private String failTransferScript;
    private String libraryCacheArea;
    private Map<String, List<String>> scriptParameters;

    /**
     * Default constructor.
     */
    public DeploymentAreaAdminDetails() {
    }

    /**
     * Constructs new details object from a deployment area. Only the name is copied.
     *
     * @param area
     *            deployment area to be used
     */
    public DeploymentAreaAdminDetails(DeploymentAreaAdmin area) {
        if (area == null) {
            throw new NullPointerException("Error: deployment area is null");
        }
        setName(area.getName());
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getPreTransferScript() {
        return preTransferScript;
    }

    public void setPreTransferScript(String preTransferScript) {
        this.preTransferScript = preTransferScript;
    }

    public String getPostTransferScript() {
        return postTransferScript;
    }

    public void setPostTransferScript(String postTransferScript) {
        this.postTransferScript = postTransferScript;
    }

    public String getFailTransferScript() {
        return failTransferScript;
    }

    public void setFailTransferScript(String failTransferScript) {
        this.failTransferScript = failTransferScript;
    }

    public String getLibraryCacheArea() {
        return libraryCacheArea;
    }

    public void setLibraryCacheArea(String libraryCacheArea) {
        this.libraryCacheArea = libraryCacheArea;
    }

    public Map<String, List<String>> getScriptParameters() {
        return scriptParameters;
    }

    public void setScriptParameters(Map<String, List<String>> scriptParameters) {
        this.scriptParameters = scriptParameters;
    }
}
