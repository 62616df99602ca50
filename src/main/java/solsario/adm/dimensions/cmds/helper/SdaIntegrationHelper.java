package solsario.adm.dimensions.cmds.helper;

import java.util.ArrayList;
import java.util.List;

import com.fenmemex.dmnet.drs.DRSIndex;
import com.fenmemex.dmnet.drs.DRSParams;

import solsario.adm.dimensions.server.drs.objects.SdaApplication;
import solsario.adm.dimensions.server.drs.objects.SdaEnvironment;
import solsario.adm.dimensions.server.drs.objects.SdaPipeline;
import solsario.adm.dimensions.server.drs.objects.SdaProcess;
import solsario.adm.exception.AdmException;

/**
 * The integration of the server with a deployment automation server: whether it is set up, the
 * applications, environments, pipelines and processes defined there, and the events that server
 * sends back. Everything goes through the deployment utilities data request, whose query id
 * selects the operation; the deployment server itself is reached by the server, never by the
 * client.
 */
public class SdaIntegrationHelper {

    /** Operation: is the integration set up (result 1) or not (0). */
    private static final int OP_HAS_INTEGRATION = 1;
    /** Operation: list the applications. */
    private static final int OP_GET_APPLICATIONS = 2;
    /** Operation: list the environments. */
    private static final int OP_GET_ENVIRONMENTS = 3;
    /** Operation: list the pipelines, each with the name of its environment. */
    private static final int OP_GET_PIPELINES = 4;
    /** Operation: list the processes of an application. */
    private static final int OP_GET_PROCESSES = 5;
    /** Operation: pass on an event of the deployment server. */
    private static final int OP_HANDLE_EVENT = 6;

    private SdaIntegrationHelper() {
    }

    /**
     * @return whether the server is connected to a deployment automation server
     */
    public static boolean hasSdaIntegration() throws AdmException {
        DRSCall call = new DRSCall(DRSIndex.DRS_SDA_UTILS)
                .in(DRSParams.QUERY_ID, OP_HAS_INTEGRATION)
                .outInts(DRSParams.RESULTS)
                .run();
        return call.intAt(DRSParams.RESULTS, 0) != 0;
    }

    /**
     * @return the applications defined on the deployment server
     */
    public static List<SdaApplication> getApplications() throws AdmException {
        DRSCall call = list(OP_GET_APPLICATIONS, null);
        List<SdaApplication> applications = new ArrayList<SdaApplication>();
        for (int i = 0; i < call.rows(DRSParams.IDS); i++) {
            applications.add(new Entry(call.stringAt(DRSParams.IDS, i), call.stringAt(DRSParams.NAMES, i), null));
        }
        return applications;
    }

    /**
     * @return the environments defined on the deployment server
     */
    public static List<SdaEnvironment> getEnvironments() throws AdmException {
        DRSCall call = list(OP_GET_ENVIRONMENTS, null);
        List<SdaEnvironment> environments = new ArrayList<SdaEnvironment>();
        for (int i = 0; i < call.rows(DRSParams.IDS); i++) {
            environments.add(new Entry(call.stringAt(DRSParams.IDS, i), call.stringAt(DRSParams.NAMES, i), null));
        }
        return environments;
    }

    /**
     * @return the pipelines defined on the deployment server, each with the name of its
     *         environment
     */
    public static List<SdaPipeline> getPipelines() throws AdmException {
        DRSCall call = list(OP_GET_PIPELINES, null);
        List<SdaPipeline> pipelines = new ArrayList<SdaPipeline>();
        for (int i = 0; i < call.rows(DRSParams.IDS); i++) {
            pipelines.add(new Entry(call.stringAt(DRSParams.IDS, i), call.stringAt(DRSParams.NAMES, i),
                    call.stringAt(DRSParams.ENV_NAMES, i)));
        }
        return pipelines;
    }

    /**
     * @param applicationId the id of the application on the deployment server
     * @return the processes of the application
     */
    public static List<SdaProcess> getProcesses(String applicationId) throws AdmException {
        DRSCall call = list(OP_GET_PROCESSES, applicationId);
        List<SdaProcess> processes = new ArrayList<SdaProcess>();
        for (int i = 0; i < call.rows(DRSParams.IDS); i++) {
            processes.add(new Entry(call.stringAt(DRSParams.IDS, i), call.stringAt(DRSParams.NAMES, i), null));
        }
        return processes;
    }

    /**
     * Hands an event of the deployment server to the server, which acts on it (for example moves
     * the requests deployed by a finished process).
     *
     * @param eventId     the kind of event
     * @param jsonContent the event's data as the deployment server sent it
     */
    public static void handleEvent(String eventId, String jsonContent) throws AdmException {
        new DRSCall(DRSIndex.DRS_SDA_UTILS)
                .in(DRSParams.QUERY_ID, OP_HANDLE_EVENT)
                .in(DRSParams.EVENT_ID, eventId)
                .in(DRSParams.DATA, jsonContent)
                .run();
    }

    private static DRSCall list(int operation, String applicationId) throws AdmException {
        return new DRSCall(DRSIndex.DRS_SDA_UTILS)
                .in(DRSParams.QUERY_ID, operation)
                .in(DRSParams.APP_ID, applicationId)
                .outStrings(DRSParams.IDS, DRSParams.NAMES, DRSParams.ENV_NAMES)
                .run();
    }

    /**
     * One application, environment, pipeline or process of the deployment server: its id, name
     * and, for a pipeline, the name of its environment.
     */
    private static final class Entry implements SdaApplication, SdaEnvironment, SdaPipeline, SdaProcess {

        private final String m_id;
        private final String m_name;
        private final String m_environmentName;

        Entry(String id, String name, String environmentName) {
            m_id = id;
            m_name = name;
            m_environmentName = environmentName;
        }

        @Override
        public String getId() {
            return m_id;
        }

        @Override
        public String getName() {
            return m_name;
        }

        @Override
        public String getEnvironmentName() {
            return m_environmentName;
        }
    }
}
