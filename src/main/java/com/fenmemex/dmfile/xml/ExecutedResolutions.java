/*
 * A JAXB-bound holder read from a merge result file. With field access, each message element fills
 * messages and each failed-action element becomes an Action, both in document order.
 */
package com.fenmemex.dmfile.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Result of executing resolutions (resolution-actions element): messages and the actions that
 * failed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resolution-actions")
public class ExecutedResolutions {

    @XmlElement(name = "message")
    private List<String> messages = new ArrayList<String>();

    /**
     * Starts as an empty list, so a result with no failed-action elements gives an empty list
     * rather than null.
     */
    @XmlElement(name = "failed-action")
    private List<Action> failedActions = new ArrayList<Action>();

    public ExecutedResolutions() {
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<Action> getFailedActions() {
        return failedActions;
    }
}
