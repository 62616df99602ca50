package com.fenmemex.dmfile.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.w3c.dom.Element;

/**
 * The resolutions the user chose, sent to the server to be executed (user-resolutions
 * element). Each resolution is an element as the caller built it.
 */
@XmlRootElement(name = "user-resolutions")
@XmlAccessorType(XmlAccessType.FIELD)
public class UserResolutionsContainer {

    @XmlAnyElement
    private List<Element> resolutions = new ArrayList<Element>();

    public UserResolutionsContainer() {
    }

    public List<Element> getResolutions() {
        return resolutions;
    }
}
