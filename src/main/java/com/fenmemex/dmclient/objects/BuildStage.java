package com.fenmemex.dmclient.objects;

public interface BuildStage {
    String getName();
}
