package solsario.adm.dimensions.cmds.helper;

public class DeploymentCheckpointHelper {
    public DeploymentCheckpointHelper() {
    }
    public static java.util.List<solsario.adm.dimensions.objects.JobDetails> getJobDetails(solsario.adm.dimensions.objects.DeploymentCheckpoint p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static solsario.adm.dimensions.objects.DeploymentCheckpoint getDeploymentCheckPoint() throws solsario.adm.exception.AdmException {
        return null;
    }
}
