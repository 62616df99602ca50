package solsario.adm.dimensions.cmds.helper;

public class SdaIntegrationHelper {
    public SdaIntegrationHelper() {
    }
    public static boolean hasSdaIntegration() throws solsario.adm.exception.AdmException {
        return false;
    }
    public static java.util.List<solsario.adm.dimensions.server.drs.objects.SdaApplication> getApplications() throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.server.drs.objects.SdaEnvironment> getEnvironments() throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.server.drs.objects.SdaPipeline> getPipelines() throws solsario.adm.exception.AdmException {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.server.drs.objects.SdaProcess> getProcesses(String p0) throws solsario.adm.exception.AdmException {
        return null;
    }
    public static void handleEvent(String p0, String p1) throws solsario.adm.exception.AdmException {
    }
}
