/*
 * Read by JAXB from an action element of a history-migration result list. It pairs the commit-id
 * of a commit that was sent with the status and messages the server returned for it.
 */
package com.fenmemex.dmfile.xml.commit;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * What the server did for one commit of a history migration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "action", propOrder = { "commitId", "status", "messages" })
public class ResultAction {

    @XmlElement(name = "commit-id")
    private String commitId;
    // Kept as the raw string from the XML; no fixed set of values is checked here.
    @XmlElement(name = "status")
    private String status;
    @XmlElement(name = "message")
    private List<String> messages = new ArrayList<String>();

    public ResultAction() {
    }

    public String getCommitId() {
        return commitId;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getMessages() {
        return messages;
    }
}
