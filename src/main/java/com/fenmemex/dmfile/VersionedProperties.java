package com.fenmemex.dmfile;

import java.util.List;
import java.util.Map;

/**
 * Properties to set on (added) and remove from a revision or change set.
 */
public interface VersionedProperties {

    /** Whether nothing is added and nothing removed. */
    boolean isEmpty();

    /** Property names with their new values. */
    Map<String, String> getAdded();

    /** Names of the properties to remove. */
    List<String> getRemoved();
}
