/*
 * Holds shelve command details for several IDE projects keyed by label, and keeps the command in
 * XML mode. The constructor turns XML mode on through the overridden setXmlMode, which rejects
 * anything but TRUE, so the object cannot be switched out of XML mode. setProjectsToTransfer
 * replaces the project map and addProjectToTransfer adds to it. Both reject null or empty labels,
 * and a later project with the same label overwrites the earlier one. Settings that describe a
 * single workarea or file list (files, workarea, merge points, directory, relative location) throw
 * UnsupportedOperationException.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.StringPath;
import com.fenmemex.dmfile.sync.WorkareaType;
import com.fenmemex.dmfile.xml.OutgoingMergePoint;
import com.fenmemex.dmfile.xml.Workarea;
import com.fenmemex.dmfile.xml.ide.OutgoingIdeProject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Container for details of shelve command for multiple IDE projects. Works in XML mode only.
 */
public class ShelveMultipleIdeProjectsCommandDetails extends ShelveCommandDetails implements IMultipleIdeProjectsCommandDetails {
    
    private WorkareaType workareaType;
    /**
     * The LinkedHashMap keeps insertion order for getProjectsToTransfer. setProjectsToTransfer,
     * and the null branch in addProjectToTransfer, install a HashMap instead, whose iteration
     * order is not insertion order.
     */
    private Map<String, OutgoingIdeProject> projectsToTransfer = new LinkedHashMap<String, OutgoingIdeProject>();

    /**
     * Default constructor.
     */
    public ShelveMultipleIdeProjectsCommandDetails() {
        super();
        // Goes through the override below, which accepts only Boolean.TRUE.
        setXmlMode(true);
    }
        
    @Override
    public WorkareaType getWorkareaType() {
        return workareaType;
    }

    @Override
    public void setWorkareaType(WorkareaType workareaType) {
        this.workareaType = workareaType;
    }

    @Override
    public List<OutgoingIdeProject> getProjectsToTransfer() {
        // Builds a new list on each call, so edits to the list do not reach the stored map. The
        // list order follows the map's iteration order.
        return new ArrayList<OutgoingIdeProject>(projectsToTransfer.values());
    }

    @Override
    public Map<String, OutgoingIdeProject> getProjectsToTransferByLabel() {
        // Returns the live map itself, so entries put in here directly skip the label check done
        // by the setters.
        return projectsToTransfer;
    }

    @Override
    public void setProjectsToTransfer(Collection<OutgoingIdeProject> projectsToTransfer) {
        // A null collection leaves the current projects untouched rather than clearing them.
        if (projectsToTransfer == null) {
            return;
        }
        // The new map is installed before any label is checked. If the third project has an empty
        // label, the first two are already stored when the exception is thrown.
        this.projectsToTransfer = new HashMap<String, OutgoingIdeProject>();
        for (OutgoingIdeProject ideProject : projectsToTransfer) {
            if (StringPath.isNullorEmpty(ideProject.getLabel())) {
                throw new IllegalArgumentException("Label should not be null or empty");
            }
            // Same label overwrites. For example, two projects both labelled "app" leave only the
            // second one.
            this.projectsToTransfer.put(ideProject.getLabel(), ideProject);
        }
    }

    @Override
    public void addProjectToTransfer(OutgoingIdeProject projectToTransfer) {
        // A null project is ignored silently rather than rejected.
        if (projectToTransfer == null) {
            return;
        }
        if (projectsToTransfer == null) {
            projectsToTransfer = new HashMap<String, OutgoingIdeProject>();
        }
        if (StringPath.isNullorEmpty(projectToTransfer.getLabel())) {
            throw new IllegalArgumentException("Label should not be null or empty");
        }
        this.projectsToTransfer.put(projectToTransfer.getLabel(), projectToTransfer);
    }

    @Override
    public void setXmlMode(Boolean xmlMode) {
        // Boolean.TRUE.equals treats null and FALSE alike, so setXmlMode(null) also throws.
        if (Boolean.TRUE.equals(xmlMode) == false) {
            throw new UnsupportedOperationException("XML mode should be enabled");
        }
        super.setXmlMode(xmlMode);
    }    
    
    /**
     * Unsupported operation for multiple projects details.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public List<?> getFilesToTransfer() {
        // Multi-project details carry projects rather than a file list. This method and the
        // workarea, merge-point, directory and location accessors below all throw.
        throw new UnsupportedOperationException("Unsupported operation for multiple projects details.");
    }
    
    /**
     * Unsupported operation for multiple projects details.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public void setFilesToTransfer(List filesToTransfer) {
        throw new UnsupportedOperationException("Unsupported operation for multiple projects details.");
    }

    /**
     * Unsupported operation for multiple projects details.
     */
    @Override
    public Workarea getWorkarea() {
        throw new UnsupportedOperationException("Unsupported operation for multiple projects details.");
    }

    /**
     * Unsupported operation for multiple projects details.
     */
    @Override
    public void setWorkarea(Workarea workarea) {
        throw new UnsupportedOperationException("Unsupported operation for multiple projects details.");
    }

    /**
     * Unsupported operation for multiple projects details.
     */
    @Override
    public List<OutgoingMergePoint> getMergePoints() {
        throw new UnsupportedOperationException("Unsupported operation for multiple projects details.");
    }
  
    /**
     * Unsupported operation for multiple projects details.
     */
    @Override
    public void setMergePoints(List<OutgoingMergePoint> mergePoints) {
        throw new UnsupportedOperationException("Unsupported operation for multiple projects details.");
    }
      
    /**
     * Unsupported operation for multiple projects details.
     */
    @Override
    public String getDirectory() {
        throw new UnsupportedOperationException("Unsupported operation for multiple projects details.");
    }
    
    /**
     * Unsupported operation for multiple projects details.
     */
    @Override
    public void setDirectory(String directory) {
        throw new UnsupportedOperationException("Unsupported operation for multiple projects details.");
    }
    
    /**
     * Unsupported operation for multiple projects details.
     */
    @Override
    public String getRelativeLocation() {
        throw new UnsupportedOperationException("Unsupported operation for multiple projects details.");
    }
    
    /**
     * Unsupported operation for multiple projects details.
     */
    @Override
    public void setRelativeLocation(String relativeLocation) {
        throw new UnsupportedOperationException("Unsupported operation for multiple projects details.");
    }

}
