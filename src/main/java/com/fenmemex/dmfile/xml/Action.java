package com.fenmemex.dmfile.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One resolution action the server executed, with its messages. Its other content is kept as
 * it came.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "action")
public class Action {

    @XmlElement(name = "message")
    private List<String> messages = new ArrayList<String>();

    @XmlAnyElement
    private List<Object> content = new ArrayList<Object>();

    public Action() {
    }

    public List<String> getMessages() {
        return messages;
    }
}
