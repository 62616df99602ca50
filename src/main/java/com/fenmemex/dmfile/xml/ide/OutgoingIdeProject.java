package com.fenmemex.dmfile.xml.ide;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import com.fenmemex.dmfile.ObjectToTransfer;
import com.fenmemex.dmfile.sync.Shape;
import com.fenmemex.dmfile.xml.OutgoingMergePoint;
import com.fenmemex.dmfile.xml.Workarea;

/**
 * An IDE project to deliver. The XML names the scan file written for the project and the files
 * of its resolution detection and execution; the files to transfer, merge points and work
 * area are used to write that scan file and are not part of the XML themselves.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "outgoing-ide-project", propOrder = { "shape", "workareaScan", "resolutionDetection",
        "resolutionExecution" })
public class OutgoingIdeProject extends IdeProject {

    @XmlElement(name = "shape")
    private Shape shape;
    @XmlElement(name = "workareascan")
    private String workareaScan;
    @XmlElement(name = "resolution-detection")
    private String resolutionDetection;
    @XmlElement(name = "resolution-execution")
    private String resolutionExecution;

    @XmlTransient
    private List<ObjectToTransfer> filesToTransfer = new ArrayList<ObjectToTransfer>();
    @XmlTransient
    private List<OutgoingMergePoint> mergePoints;
    @XmlTransient
    private Workarea workarea;
    @XmlTransient
    private List<ObjectToTransfer> transferResults;

    public OutgoingIdeProject() {
    }

    /** The shape of this project; null for the shape of the whole delivery. */
    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public List<ObjectToTransfer> getFilesToTransfer() {
        return filesToTransfer;
    }

    public void setFilesToTransfer(List<ObjectToTransfer> filesToTransfer) {
        this.filesToTransfer = filesToTransfer;
    }

    /** The merge points; null to read them from the work area. */
    public List<OutgoingMergePoint> getMergePoints() {
        return mergePoints;
    }

    public void setMergePoints(List<OutgoingMergePoint> mergePoints) {
        this.mergePoints = mergePoints;
    }

    /** The work area; null to read it from the work area root. */
    public Workarea getWorkarea() {
        return workarea;
    }

    public void setWorkarea(Workarea workarea) {
        this.workarea = workarea;
    }

    public String getWorkareaScan() {
        return workareaScan;
    }

    public void setWorkareaScan(String workareaScan) {
        this.workareaScan = workareaScan;
    }

    public String getResolutionDetection() {
        return resolutionDetection;
    }

    public void setResolutionDetection(String resolutionDetection) {
        this.resolutionDetection = resolutionDetection;
    }

    public String getResolutionExecution() {
        return resolutionExecution;
    }

    public void setResolutionExecution(String resolutionExecution) {
        this.resolutionExecution = resolutionExecution;
    }

    /** The files as the server reported them after the transfer. */
    public List<ObjectToTransfer> getTransferResults() {
        return transferResults;
    }

    public void setTransferResults(List<ObjectToTransfer> transferResults) {
        this.transferResults = transferResults;
    }
}
