package com.fenmemex.dmclient.api;

import java.util.List;

/**
 * A deployment checkpoint.
 * 
 */

public interface DeploymentCheckpoint {
	
	/*
	 * This operation returns the list of JobDetails objects of submitted async jobs against the checkpoint.
	 */
	public List<JobDetails> getJobsSubmitted();

}
