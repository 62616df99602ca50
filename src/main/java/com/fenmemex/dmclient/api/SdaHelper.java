package com.fenmemex.dmclient.api;

public interface SdaHelper {
    boolean hasIntegration() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    java.util.List<com.fenmemex.dmclient.objects.SdaApplication> getApplications() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    java.util.List<com.fenmemex.dmclient.objects.SdaEnvironment> getEnvironments() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    java.util.List<com.fenmemex.dmclient.objects.SdaPipeline> getPipelines() throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    java.util.List<com.fenmemex.dmclient.objects.SdaProcess> getProcesses(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    void handleEvent(String p0, String p1) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
