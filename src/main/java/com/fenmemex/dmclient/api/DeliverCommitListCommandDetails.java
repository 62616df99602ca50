package com.fenmemex.dmclient.api;

import java.util.List;

/**
 * Deliver command details that name the commits to transfer, used by a history migration deliver
 * instead of a list of files.
 */
public interface DeliverCommitListCommandDetails {
    List getCommitsList();
}
