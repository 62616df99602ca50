package solsario.adm.dimensions.cmds.helper;

public class SdaIntegrationHelper {
    public SdaIntegrationHelper() {
    }
    public static boolean hasSdaIntegration() {
        return false;
    }
    public static java.util.List<solsario.adm.dimensions.server.drs.objects.SdaApplication> getApplications() {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.server.drs.objects.SdaEnvironment> getEnvironments() {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.server.drs.objects.SdaPipeline> getPipelines() {
        return null;
    }
    public static java.util.List<solsario.adm.dimensions.server.drs.objects.SdaProcess> getProcesses(String p0) {
        return null;
    }
    public static void handleEvent(String p0, String p1) {
    }
}
