package com.fenmemex.dmfile.xml.commit;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Kind of the object a commit step changes.
 */
@XmlEnum
public enum StepType {
    @XmlEnumValue("file")
    FILE,
    @XmlEnumValue("folder")
    FOLDER
}
