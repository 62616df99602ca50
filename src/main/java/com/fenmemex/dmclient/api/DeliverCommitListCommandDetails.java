package com.fenmemex.dmclient.api;

public interface DeliverCommitListCommandDetails {
    java.util.List getCommitsList();
}
