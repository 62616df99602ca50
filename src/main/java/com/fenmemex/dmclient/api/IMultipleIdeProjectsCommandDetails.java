package com.fenmemex.dmclient.api;

public interface IMultipleIdeProjectsCommandDetails {
    java.util.List getProjectsToTransfer();
    com.fenmemex.dmfile.sync.WorkareaType getWorkareaType();
}
