package com.fenmemex.dmclient.objects;

public interface ItemRemoteSubordinate {
}
