package com.fenmemex.dmclient.objects;

/**
 * A remote subordinate of a replication configuration, at another site.
 */
public interface RemoteSubordinate extends DimensionsObject
{
   public String getSiteId();
}
