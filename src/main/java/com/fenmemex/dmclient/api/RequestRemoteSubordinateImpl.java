package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.ReplicationConfiguration;
import com.fenmemex.dmclient.objects.RequestRemoteSubordinate;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * A remote subordinate of a request replication configuration. It adds nothing to the plain
 * remote subordinate; the type tells request subordinates apart.
 */
class RequestRemoteSubordinateImpl extends RemoteSubordinateImpl implements RequestRemoteSubordinate
{
    public RequestRemoteSubordinateImpl( AdmObject admObj,
                                         ReplicationConfiguration replConfig,
                                         DimensionsConnection connection )
    {
        super( admObj, replConfig, connection );
    }
}
