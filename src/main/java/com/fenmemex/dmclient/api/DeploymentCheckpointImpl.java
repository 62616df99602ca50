/*
 * Wraps a server-side deployment checkpoint together with the connection it was loaded on.
 * getJobsSubmitted binds that connection to the current thread and fetches the checkpoint's job
 * details through a helper. It copies each job's id and type into a new API JobDetails, then
 * undoes the thread binding in a finally block.
 */
package com.fenmemex.dmclient.api;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.helper.DeploymentCheckpointHelper;
import solsario.adm.exception.AdmException;

/**
 * A deployment checkpoint class.
 *
 */

class DeploymentCheckpointImpl implements DeploymentCheckpoint {
	private DimensionsConnectionImpl connection = null;
        /**
         * Package-private, so other classes in this package can reach the wrapped checkpoint
         * directly.
         */
        solsario.adm.dimensions.objects.DeploymentCheckpoint deploymentCheckpoint = null;

        public DeploymentCheckpointImpl(solsario.adm.dimensions.objects.DeploymentCheckpoint deploymentCheckpoint,
			   DimensionsConnectionImpl connection)
		{
                this.connection = connection;
                this.deploymentCheckpoint = deploymentCheckpoint;
		}

        @Override
        public List<JobDetails> getJobsSubmitted() {
            List<solsario.adm.dimensions.objects.JobDetails> jobDetailsUidList = null;
            // Created before the call, so an empty list, not null, is returned when the helper
            // yields no jobs or the handler returns after an error.
            List <JobDetails> jobDetailsObjList = new ArrayList<JobDetails>();
        	DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(connection);
			try {
				jobDetailsUidList =  DeploymentCheckpointHelper.getJobDetails(deploymentCheckpoint);
                for(solsario.adm.dimensions.objects.JobDetails jobDetailsUids :jobDetailsUidList )
                {
                    JobDetails jobDetailsObj = new JobDetails();
                    // The numeric id is turned into its decimal text, e.g. 42 becomes "42".
                    jobDetailsObj.setID(String.valueOf(jobDetailsUids.getID()));
                    jobDetailsObj.setType(jobDetailsUids.getType());
                    jobDetailsObjList.add(jobDetailsObj);
                }

            } catch (AdmException e) {
				ExceptionHandler.handleException(e);
                        }
			finally {
				DimensionsConnectionManager.unsetThreadConnection(dc);
			}

            return  jobDetailsObjList;
        }
    }
