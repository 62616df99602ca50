package com.fenmemex.dmclient.objects;

public interface MailSubscription extends com.fenmemex.dmclient.objects.DimensionsObject {
    String getName();
    boolean isDigest();
}
