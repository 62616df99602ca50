package com.fenmemex.dmfile.xml.commit;

public interface ResultList {
    java.util.List<com.fenmemex.dmfile.xml.commit.ResultAction> getActions();
    java.util.List<String> getMessages();
}
