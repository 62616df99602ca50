package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.SdaApplication;
import com.fenmemex.dmclient.objects.SdaEnvironment;
import com.fenmemex.dmclient.objects.SdaPipeline;
import com.fenmemex.dmclient.objects.SdaProcess;

import java.util.List;

/**
 * Access to the deployment automation (SDA) integration: its applications, environments, pipelines
 * and processes. Obtained from the object factory.
 */
public interface SdaHelper {
    boolean hasIntegration() throws DimensionsRuntimeException;
    List<SdaApplication> getApplications() throws DimensionsRuntimeException;
    List<SdaEnvironment> getEnvironments() throws DimensionsRuntimeException;
    List<SdaPipeline> getPipelines() throws DimensionsRuntimeException;

    /**
     * Returns the processes of the application with the given id.
     */
    List<SdaProcess> getProcesses(String applicationId) throws DimensionsRuntimeException;

    /**
     * Passes an event with its JSON content to the integration.
     */
    void handleEvent(String eventId, String jsonContent) throws DimensionsRuntimeException;
}
