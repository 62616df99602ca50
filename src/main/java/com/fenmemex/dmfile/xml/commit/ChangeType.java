package com.fenmemex.dmfile.xml.commit;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * What a commit step does to its path.
 */
@XmlEnum
public enum ChangeType {
    @XmlEnumValue("add")
    ADD,
    @XmlEnumValue("modify")
    MODIFY,
    @XmlEnumValue("delete")
    DELETE,
    @XmlEnumValue("rename")
    RENAME,
    @XmlEnumValue("copy")
    COPY
}
