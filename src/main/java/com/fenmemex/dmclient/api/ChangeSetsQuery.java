package com.fenmemex.dmclient.api;

import java.util.List;

/**
 * Queries the change sets of a project or stream and loads their details, properties and statuses
 * in bulk. Obtained from the object factory.
 */
public interface ChangeSetsQuery {
    /**
     * Loads the details of all the given change sets with one server query.
     */
    void queryChangeSetsDetails(List<DimensionsChangeSet> changeSets);

    /**
     * Loads the version properties of all the given change sets with one server query.
     */
    void queryChangeSetsProperties(List<DimensionsChangeSet> changeSets);

    /**
     * Loads the build and review statuses of all the given change sets.
     */
    void queryChangeSetsStatuses(List<DimensionsChangeSet> changeSets);

    /**
     * Returns the change sets of the project that match the filter; queryDetails also loads their
     * details. The longer overloads add a folder, whether property change sets are included, and
     * query flags (defaults: null, false, 0).
     */
    List<DimensionsChangeSet> queryChangeSets(Project project, Filter filter, boolean queryDetails);

    List<DimensionsChangeSet> queryChangeSets(Project project, Filter filter, String folder,
                                              boolean queryDetails);
    List<DimensionsChangeSet> queryChangeSets(Project project, Filter filter, String folder,
                                              boolean queryDetails,
                                              boolean includePropertyChangeSets);
    List<DimensionsChangeSet> queryChangeSets(Project project, Filter filter, String folder,
                                              boolean queryDetails,
                                              boolean includePropertyChangeSets, int flags);
}
