package solsario.adm.dimensions.cmds.helper;

public class DeploymentCheckpointHelper {
    public DeploymentCheckpointHelper() {
    }
    public static java.util.List<solsario.adm.dimensions.objects.JobDetails> getJobDetails(solsario.adm.dimensions.objects.DeploymentCheckpoint p0) {
        return null;
    }
    public static solsario.adm.dimensions.objects.DeploymentCheckpoint getDeploymentCheckPoint() {
        return null;
    }
}
