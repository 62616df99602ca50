package com.fenmemex.dmclient.objects;

/**
 * A mail subscription, delivered one by one or as a digest.
 */
public interface MailSubscription extends DimensionsObject
{
   public String getName();
   public boolean isDigest();
}
