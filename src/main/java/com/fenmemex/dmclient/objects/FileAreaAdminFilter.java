package com.fenmemex.dmclient.objects;

public interface FileAreaAdminFilter {
    String getName();
}
