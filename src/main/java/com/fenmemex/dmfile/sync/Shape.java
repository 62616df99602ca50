package com.fenmemex.dmfile.sync;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Which objects of a work area a transfer takes.
 */
@XmlEnum
public enum Shape {
    /** The objects selected one by one. */
    @XmlEnumValue("multiselect")
    MULTISELECT("multiselect"),
    /** A directory and everything below it. */
    @XmlEnumValue("tree")
    TREE("tree");

    private final String value;

    Shape(String value) {
        this.value = value;
    }

    /** The value written in the transfer XML (shape element). */
    public String value() {
        return value;
    }
}
