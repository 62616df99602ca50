package com.fenmemex.dmclient.objects;

public interface DeploymentAreaAdminFilter extends com.fenmemex.dmclient.objects.FileAreaAdminFilter {
}
