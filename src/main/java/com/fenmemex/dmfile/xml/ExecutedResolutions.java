package com.fenmemex.dmfile.xml;

public interface ExecutedResolutions {
    java.util.Collection<? extends String> getMessages();
    java.util.List<com.fenmemex.dmfile.xml.Action> getFailedActions();
}
