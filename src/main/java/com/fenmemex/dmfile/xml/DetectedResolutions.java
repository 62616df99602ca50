package com.fenmemex.dmfile.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.fenmemex.dmfile.MetadataXmlHelper;

/**
 * The resolutions the server detected (resolution-list element). The resolution elements are
 * kept as they came, so that they can be sent back unchanged with the user's choices.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resolution-list")
public class DetectedResolutions {

    @XmlAnyElement
    private List<Element> resolutions = new ArrayList<Element>();

    @XmlTransient
    private boolean incorrectRelPath;

    public DetectedResolutions() {
    }

    public List<Element> getResolutions() {
        return resolutions;
    }

    /** Whether a resolution holds an empty relpath (set by checkRelPaths). */
    public boolean hasIncorrectRelPath() {
        return incorrectRelPath;
    }

    /** Looks for relpath elements without text in the resolutions. */
    void checkRelPaths() {
        incorrectRelPath = false;
        for (Element e : resolutions) {
            NodeList list = e.getElementsByTagName(MetadataXmlHelper.tkRelPath);
            for (int i = 0; i < list.getLength(); i++) {
                Node n = list.item(i);
                if (n.getTextContent() == null || n.getTextContent().trim().length() == 0) {
                    incorrectRelPath = true;
                    return;
                }
            }
        }
    }
}
