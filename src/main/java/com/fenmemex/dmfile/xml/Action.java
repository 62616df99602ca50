package com.fenmemex.dmfile.xml;

public interface Action {
    java.util.Collection<? extends String> getMessages();
}
