package com.fenmemex.dmclient.api;

/**
 * Callback that receives the statuses of repository paths one at a time, as a versioned repository
 * query streams them.
 */
public interface RepositoryPathStatusHandler {
    void handleRepositoryPathStatus(RepositoryPathStatusImpl pathStatus);
}
