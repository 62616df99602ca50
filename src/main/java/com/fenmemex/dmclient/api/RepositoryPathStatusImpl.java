package com.fenmemex.dmclient.api;

import solsario.adm.dimensions.server.drs.objects.PathStatus;

/**
 * The status of one path of a stream, as handed to a RepositoryPathStatusHandler. It wraps the
 * server's path status record and cannot be changed.
 */
public class RepositoryPathStatusImpl {

    private final PathStatus pathStatus;

    RepositoryPathStatusImpl(PathStatus pathStatus) {
        this.pathStatus = pathStatus;
    }

    /**
     * @return the server's path status record
     */
    PathStatus getPathStatus() {
        return pathStatus;
    }
}
