package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.sync.WorkareaType;
import com.fenmemex.dmfile.xml.ide.OutgoingIdeProject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Details of a command that transfers several IDE projects at once, each one known by its label.
 */
public interface IMultipleIdeProjectsCommandDetails {

    WorkareaType getWorkareaType();

    void setWorkareaType(WorkareaType workareaType);

    List<OutgoingIdeProject> getProjectsToTransfer();

    Map<String, OutgoingIdeProject> getProjectsToTransferByLabel();

    void setProjectsToTransfer(Collection<OutgoingIdeProject> projectsToTransfer);

    void addProjectToTransfer(OutgoingIdeProject projectToTransfer);
}
