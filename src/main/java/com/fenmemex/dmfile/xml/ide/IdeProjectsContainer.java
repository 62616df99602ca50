/*
 * Holds the work area type and the list of IDE projects of one ide-projects document for JAXB to
 * read or write. The type parameter lets a caller keep OutgoingIdeProject entries, and the list
 * elements are bound as IdeProject.
 */
package com.fenmemex.dmfile.xml.ide;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.fenmemex.dmfile.sync.WorkareaType;

/**
 * The IDE projects of a multiple-project transfer (ide-projects element).
 */
@XmlRootElement(name = "ide-projects")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ide-projects", propOrder = { "workareaType", "ideProjects" })
public class IdeProjectsContainer<T extends IdeProject> {

    @XmlElement(name = "workareatype")
    private WorkareaType workareaType;

    // Each ide-project element is bound as IdeProject; the XmlSeeAlso on IdeProject makes
    // OutgoingIdeProject known to the same JAXB context.
    @XmlElement(name = "ide-project", type = IdeProject.class)
    private List<T> ideProjects;

    public IdeProjectsContainer() {
    }

    public WorkareaType getWorkareaType() {
        return workareaType;
    }

    public void setWorkareaType(WorkareaType workareaType) {
        this.workareaType = workareaType;
    }

    /** The projects; null until set. */
    public List<T> getIdeProjects() {
        return ideProjects;
    }

    public void setIdeProjects(List<T> ideProjects) {
        // The setter copies the caller's list and keeps null as null, but the getter returns the
        // stored list itself, so changes made through it do reach this container.
        this.ideProjects = ideProjects != null ? new ArrayList<T>(ideProjects) : null;
    }
}
