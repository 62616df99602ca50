package com.fenmemex.dmclient.objects;

public interface RequestRemoteSubordinate {
}
