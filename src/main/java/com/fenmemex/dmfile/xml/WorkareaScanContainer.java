package com.fenmemex.dmfile.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The scan of a work area sent with a merge (workareascan element): the work area, its merge
 * points and the scanned entries (elements as the caller built them).
 */
@XmlRootElement(name = "workareascan")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workareascan", propOrder = { "workarea", "mergePoints", "entries" })
public class WorkareaScanContainer {

    @XmlElement(name = "workarea")
    private Workarea workarea;

    @XmlElement(name = "mergepoint")
    private List<OutgoingMergePoint> mergePoints = new ArrayList<OutgoingMergePoint>();

    @XmlAnyElement
    private List<Object> entries = new ArrayList<Object>();

    public WorkareaScanContainer() {
    }

    public Workarea getWorkarea() {
        return workarea;
    }

    public void setWorkarea(Workarea workarea) {
        this.workarea = workarea;
    }

    public List<OutgoingMergePoint> getMergePoints() {
        return mergePoints;
    }

    public List<Object> getEntries() {
        return entries;
    }
}
