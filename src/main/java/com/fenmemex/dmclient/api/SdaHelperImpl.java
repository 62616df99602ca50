/*
 * Gives callers access to an SDA integration through SdaIntegrationHelper, acting under the
 * connection passed at construction. Each method binds that connection to the current thread,
 * calls the helper, and releases the binding in finally, so the helper runs under this connection
 * and the thread is restored even on failure. Server objects are copied into client-side
 * SdaApplication, SdaEnvironment, SdaPipeline and SdaProcess values keeping only id, name and, for
 * pipelines, environment name. On AdmException the error goes to ExceptionHandler; if that
 * returns, list methods give an empty list and hasIntegration gives false.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.SdaApplication;
import com.fenmemex.dmclient.objects.SdaEnvironment;
import com.fenmemex.dmclient.objects.SdaPipeline;
import com.fenmemex.dmclient.objects.SdaProcess;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.helper.SdaIntegrationHelper;
import solsario.adm.exception.AdmException;

class SdaHelperImpl implements SdaHelper
{

	/**
	 * Fixed for the helper's lifetime; every call binds it to the calling thread.
	 */
	private final DimensionsConnection connection;

	public SdaHelperImpl(DimensionsConnection connection)
	{
		this.connection = connection;
	}

	@Override
	public boolean hasIntegration() throws DimensionsRuntimeException
	{
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
		try {
			return SdaIntegrationHelper.hasSdaIntegration();
		} catch (AdmException admE) {
			ExceptionHandler.handleException(admE);
			// Reached only if handleException returns; the finally block still runs before false
			// is returned.
			return false;
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

	@Override
	public List<SdaApplication> getApplications() throws DimensionsRuntimeException
	{
		// Created before the call so the failure path returns an empty list instead of null.
		List<SdaApplication> applications = new ArrayList<>();
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
		try
		{
			for (solsario.adm.dimensions.server.drs.objects.SdaApplication app : SdaIntegrationHelper.getApplications()) {
				applications.add(new SdaApplication(app.getId(), app.getName()));
			}
		} catch (AdmException admE) {
			ExceptionHandler.handleException(admE);
			return applications;
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return applications;
	}

	@Override
	public List<SdaEnvironment> getEnvironments() throws DimensionsRuntimeException
	{
		List<SdaEnvironment> envs = new ArrayList<>();
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
		try
		{
			for (solsario.adm.dimensions.server.drs.objects.SdaEnvironment env : SdaIntegrationHelper.getEnvironments()) {
				envs.add(new SdaEnvironment(env.getId(), env.getName()));
			}
		} catch (AdmException admE) {
			ExceptionHandler.handleException(admE);
			return envs;
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return envs;
	}

	@Override
	public List<SdaPipeline> getPipelines() throws DimensionsRuntimeException
	{
		List<SdaPipeline> pipelines = new ArrayList<>();
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
		try
		{
			for (solsario.adm.dimensions.server.drs.objects.SdaPipeline pipeline : SdaIntegrationHelper.getPipelines()) {
				// Pipelines also carry the name of their environment, the only extra field copied.
				pipelines.add(new SdaPipeline(pipeline.getId(), pipeline.getName(), pipeline.getEnvironmentName()));
			}
		} catch (AdmException admE) {
			ExceptionHandler.handleException(admE);
			return pipelines;
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return pipelines;
	}

	@Override
	public List<SdaProcess> getProcesses(String applicationId) throws DimensionsRuntimeException
	{
		List<SdaProcess> processes = new ArrayList<>();
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
		try
		{
			// Processes are fetched for the given application id, which is passed through
			// unchecked.
			for (solsario.adm.dimensions.server.drs.objects.SdaProcess process : SdaIntegrationHelper.getProcesses(applicationId)) {
				processes.add(new SdaProcess(process.getId(), process.getName()));
			}
		} catch (AdmException admE) {
			ExceptionHandler.handleException(admE);
			return processes;
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return processes;
	}

	@Override
	public void handleEvent(String eventId, String jsonContent) throws DimensionsRuntimeException
	{
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
		try
		{
			SdaIntegrationHelper.handleEvent(eventId, jsonContent);
		} catch (AdmException admE) {
			ExceptionHandler.handleException(admE);
			// Returns early after handing off the error; the finally block still releases the
			// thread binding.
			return;
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

}
