package com.fenmemex.dmfile.xml.ide;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * An IDE project of a multiple-project transfer: its label and the root of its work area.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ide-project", propOrder = { "label", "workareaRoot" })
@XmlSeeAlso(OutgoingIdeProject.class)
public class IdeProject {

    @XmlElement(name = "label")
    private String label;

    @XmlElement(name = "workarearoot")
    private String workareaRoot;

    public IdeProject() {
    }

    /** The user's label of the project. */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getWorkareaRoot() {
        return workareaRoot;
    }

    public void setWorkareaRoot(String workareaRoot) {
        this.workareaRoot = workareaRoot;
    }
}
