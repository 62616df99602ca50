/*
 * The root of the result file that JAXB unmarshals after a history migration. Message elements
 * fill messages and each action element becomes a ResultAction, both in document order.
 */
package com.fenmemex.dmfile.xml.commit;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The result file of a history migration (action-list element): global messages and one
 * action per commit.
 */
@XmlRootElement(name = "action-list")
@XmlAccessorType(XmlAccessType.FIELD)
public class ResultList {

    @XmlElement(name = "message")
    private List<String> messages = new ArrayList<String>();

    /**
     * Starts as an empty list, so a file without action elements gives an empty list rather than
     * null.
     */
    @XmlElement(name = "action")
    private List<ResultAction> actions = new ArrayList<ResultAction>();

    public ResultList() {
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<ResultAction> getActions() {
        return actions;
    }
}
