package com.fenmemex.dmfile.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * The result file of a merge (resolution-detection element): messages, the detected
 * resolutions and, after an execution, the executed ones. The message lists kept per phase are
 * not part of the XML.
 */
@XmlRootElement(name = "resolution-detection")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resolution-detection", propOrder = { "messages", "detectedResolutions", "executedResolutions" })
public class DetectedResolutionsContainer {

    @XmlElement(name = "message")
    private List<String> messages = new ArrayList<String>();

    @XmlElement(name = "resolution-list")
    private DetectedResolutions detectedResolutions;

    @XmlElement(name = "resolution-actions")
    private ExecutedResolutions executedResolutions;

    @XmlTransient
    private List<String> allMessages = new ArrayList<String>();
    @XmlTransient
    private List<String> detectedMessages = new ArrayList<String>();
    @XmlTransient
    private List<String> executedMessages = new ArrayList<String>();

    public DetectedResolutionsContainer() {
    }

    /** Whether a detected resolution holds an empty relative path. */
    public boolean hasIncorrectRelPath() {
        return detectedResolutions != null && detectedResolutions.hasIncorrectRelPath();
    }

    public List<String> getMessages() {
        return messages;
    }

    /** Replaces the messages (none for null). */
    public void setMessages(List<String> messages) {
        this.messages = messages != null ? new ArrayList<String>(messages) : new ArrayList<String>();
    }

    public DetectedResolutions getDetectedResolutions() {
        return detectedResolutions;
    }

    public void setDetectedResolutions(DetectedResolutions detectedResolutions) {
        this.detectedResolutions = detectedResolutions;
    }

    public ExecutedResolutions getExecutedResolutions() {
        return executedResolutions;
    }

    /** Every message of the result file, in document order. */
    public List<String> getAllMessages() {
        return allMessages;
    }

    public void setAllMessages(List<String> allMessages) {
        this.allMessages = allMessages;
    }

    public List<String> getDetectedMessages() {
        return detectedMessages;
    }

    public void setDetectedMessages(List<String> detectedMessages) {
        this.detectedMessages = detectedMessages;
    }

    public List<String> getExecutedMessages() {
        return executedMessages;
    }

    public void setExecutedMessages(List<String> executedMessages) {
        this.executedMessages = executedMessages;
    }
}
