package com.fenmemex.dmclient.objects;

public interface WorkAreaAdminFilter extends com.fenmemex.dmclient.objects.FileAreaAdminFilter {
}
