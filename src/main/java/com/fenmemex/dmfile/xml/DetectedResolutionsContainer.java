package com.fenmemex.dmfile.xml;

public interface DetectedResolutionsContainer {
    com.fenmemex.dmfile.xml.DetectedResolutions getDetectedResolutions();
    com.fenmemex.dmfile.xml.ExecutedResolutions getExecutedResolutions();
    boolean hasIncorrectRelPath();
    void setAllMessages(java.util.List<String> p0);
    java.util.List<String> getMessages();
    void setExecutedMessages(java.util.List<String> p0);
    void setDetectedMessages(java.util.List<String> p0);
    java.util.List<String> getDetectedMessages();
    void setMessages(Object p0);
    void setDetectedResolutions(com.fenmemex.dmfile.xml.DetectedResolutions p0);
}
