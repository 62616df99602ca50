package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.LocalSubordinates;
import com.fenmemex.dmclient.objects.ItemReplicationConfiguration;
import com.fenmemex.dmclient.objects.TypeScope;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * ItemReplicationConfigurationImpl is implementation of {@link ItemReplicationConfiguration} interface.
 */
class ItemReplicationConfigurationImpl extends ReplicationConfigurationImpl implements ItemReplicationConfiguration {

    // local subordinates of this configuration, created on first request and then reused
    private LocalSubordinates localSubordinates;

    /**
     * Constructs new ItemReplicationConfigurationImpl object with ADM implementation object and connection to Dimensions.
     *
     * @param admObj an ADM implementation object.
     * @param connection a connection to Dimensions server.
     */
    public ItemReplicationConfigurationImpl(AdmObject admObj, DimensionsConnection connection) {
        super(admObj, connection);
    }

    @Override
    public TypeScope getScope() throws DimensionsRuntimeException {
        // Always reports the item scope without querying the server.
        return TypeScope.ITEM;
    }

    /**
     * Returns the local subordinates (projects replicated at this site) of the configuration.
     */
    @Override
    public LocalSubordinates getLocalSubordinates() throws DimensionsRuntimeException {
        // Created once on first use, so every caller shares one collection.
        if (localSubordinates == null) {
            localSubordinates = new LocalSubordinatesCollection(this, getConnection());
        }
        return localSubordinates;
    }
}
