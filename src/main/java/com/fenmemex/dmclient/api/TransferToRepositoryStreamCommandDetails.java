package com.fenmemex.dmclient.api;

public interface TransferToRepositoryStreamCommandDetails {
    String getContributorStreams();
    Boolean isEnableAdd();
    Boolean isDisableAdd();
    Boolean isEnableDelete();
    Boolean isDisableDelete();
    com.fenmemex.dmfile.sync.Shape getXmlShape();
}
