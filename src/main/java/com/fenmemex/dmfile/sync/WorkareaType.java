package com.fenmemex.dmfile.sync;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Kind of the work areas of several IDE projects delivered together.
 */
@XmlEnum
public enum WorkareaType {
    /** Each project has its own work area. */
    @XmlEnumValue("separate")
    SEPARATE,
    /** The projects share one work area. */
    @XmlEnumValue("shared")
    SHARED
}
