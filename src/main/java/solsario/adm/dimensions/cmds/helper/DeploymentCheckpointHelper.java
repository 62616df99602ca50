package solsario.adm.dimensions.cmds.helper;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.objects.DeploymentCheckpoint;
import solsario.adm.dimensions.objects.JobDetails;
import solsario.adm.dimensions.objects.Type;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.dimensions.server.message.wcm_sql;
import solsario.adm.exception.AdmException;

/**
 * Reads the deployment checkpoint of the database and the jobs submitted against it, through
 * numbered server statements.
 */
public class DeploymentCheckpointHelper {

    private DeploymentCheckpointHelper() {
    }

    /**
     * @return the current deployment checkpoint (its uid is the statement's first column), or
     *         null when there is none
     */
    public static DeploymentCheckpoint getDeploymentCheckPoint() throws AdmException {
        DBIO query = new DBIO(wcm_sql.GET_DEPLOYMENT_CHECK_POINT);
        query.readStart();
        try {
            if (!query.read()) {
                return null;
            }
            return new DeploymentCheckpoint(new AdmUid(query.getLong(1), DeploymentCheckpoint.class));
        } finally {
            query.close();
        }
    }

    /**
     * @return the jobs of the checkpoint: per row the job's uid and the uid of its type
     */
    public static List<JobDetails> getJobDetails(DeploymentCheckpoint checkpoint) throws AdmException {
        DBIO query = new DBIO(wcm_sql.GET_JOB_DETAILS);
        query.bindInput(checkpoint.getUid());
        query.readStart();
        List<JobDetails> jobs = new ArrayList<JobDetails>();
        try {
            while (query.read()) {
                jobs.add(new JobDetails(query.getLong(1), new Type(new AdmUid(query.getLong(2), Type.class))));
            }
        } finally {
            query.close();
        }
        return jobs;
    }
}
