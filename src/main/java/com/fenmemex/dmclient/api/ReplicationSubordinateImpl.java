package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.ReplicationConfiguration;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Base class of the local and remote subordinates of a replication configuration. It keeps the
 * configuration the subordinate belongs to, so that a save which changes the subordinate's key can
 * re-key the configuration's collection.
 */
abstract class ReplicationSubordinateImpl extends DimensionsObjectImpl implements DimensionsObject
{
    /**
     * The configuration that owns this subordinate. Every configuration is a
     * ReplicationConfigurationImpl, so its collections can be reached directly.
     */
    protected ReplicationConfigurationImpl replConfig;

    /**
     * @param admObj the server subordinate object
     * @param replConfig the owning configuration; must be a ReplicationConfigurationImpl
     * @param connection connection to Dimensions server
     */
    public ReplicationSubordinateImpl( AdmObject admObj,
                                       ReplicationConfiguration replConfig,
                                       DimensionsConnection connection )
    {
        super( admObj, connection );
        this.replConfig = (ReplicationConfigurationImpl) replConfig;
    }
}
