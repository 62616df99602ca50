package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.sync.Shape;

/**
 * Details of a deliver to a stream: the contributor streams, whether additions and deletions are
 * enabled, and the shape of the transfer.
 */
public interface TransferToRepositoryStreamCommandDetails {
    String getContributorStreams();
    Boolean isEnableAdd();
    Boolean isDisableAdd();
    Boolean isEnableDelete();
    Boolean isDisableDelete();
    Shape getXmlShape();
}
