package com.fenmemex.dmclient.objects;

/**
 * A replication configuration: what this site replicates (items, baselines or requests) and to
 * which subordinate sites.
 */
public interface ReplicationConfiguration extends DimensionsObject {
    TypeScope getScope();
    String getName();
    String getDescription();
    boolean getEnabled();
    java.util.List getBranches();
}
