package com.fenmemex.dmclient.objects;

public interface DeploymentAreaAdmin {
    String getName();
}
