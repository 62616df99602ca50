package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.LocalSubordinates;
import com.fenmemex.dmclient.objects.RequestReplicationConfiguration;
import com.fenmemex.dmclient.objects.TypeScope;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * RequestReplicationConfigurationImpl is implementation of {@link RequestReplicationConfiguration} interface.
 */
class RequestReplicationConfigurationImpl extends ReplicationConfigurationImpl implements RequestReplicationConfiguration {

    // local subordinates of this configuration, created on first request and then reused
    private LocalSubordinates localSubordinates;

    /**
     * Constructs new RequestReplicationConfigurationImpl object with ADM implementation object and connection to Dimensions.
     *
     * @param admObj an ADM implementation object.
     * @param connection a connection to Dimensions server.
     */
    public RequestReplicationConfigurationImpl(AdmObject admObj, DimensionsConnection connection) {
        super(admObj, connection);
    }

    @Override
    public TypeScope getScope() throws DimensionsRuntimeException {
        // Always reports the request scope without querying the server.
        return TypeScope.REQUEST;
    }

    /**
     * Returns the local subordinates (projects replicated at this site) of the configuration.
     */
    public LocalSubordinates getLocalSubordinates() throws DimensionsRuntimeException {
        // Created once on first use, so every caller shares one collection.
        if (localSubordinates == null) {
            localSubordinates = new LocalSubordinatesCollection(this, getConnection());
        }
        return localSubordinates;
    }
}
