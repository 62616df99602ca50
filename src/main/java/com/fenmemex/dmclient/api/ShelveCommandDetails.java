package com.fenmemex.dmclient.api;

public class ShelveCommandDetails extends com.fenmemex.dmclient.api.TransferToRepositoryCommandDetails {
    public ShelveCommandDetails() {
    }
    public String getShelfName() {
        return null;
    }
    public String getShelfDescription() {
        return null;
    }
    public solsario.adm.dimensions.objects.Branch getDefaultBranch() {
        return null;
    }
    public String getShelveIncludes() {
        return null;
    }
    public com.fenmemex.dmfile.sync.WorkareaType getWorkareaType() {
        return null;
    }
    public void setWorkareaType(com.fenmemex.dmfile.sync.WorkareaType p0) {
    }
    public java.util.List<com.fenmemex.dmfile.xml.ide.OutgoingIdeProject> getProjectsToTransfer() {
        return null;
    }
    public java.util.Map<String, com.fenmemex.dmfile.xml.ide.OutgoingIdeProject> getProjectsToTransferByLabel() {
        return null;
    }
    public void setProjectsToTransfer(java.util.Collection<com.fenmemex.dmfile.xml.ide.OutgoingIdeProject> p0) {
    }
    public void addProjectToTransfer(com.fenmemex.dmfile.xml.ide.OutgoingIdeProject p0) {
    }
}
