package com.fenmemex.dmclient.objects;

public interface WorkAreaAdmin {
    String getName();
}
