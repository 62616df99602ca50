package com.fenmemex.dmclient.api;

import java.util.List;

/**
 * Helper for personal (shelf) streams, obtained from the object factory.
 */
public interface PersonalStreamHelper {
    /**
     * Returns the initial data of a shelf stream based on the given stream, work area path and
     * folder.
     */
    StreamInitialData getShelfStreamInitials(Project fromStream, String workAreaPath, String folder);

    /**
     * Delegates the given streams to the user.
     */
    DimensionsResult delegateTo(User user, List<Project> streams);
}
