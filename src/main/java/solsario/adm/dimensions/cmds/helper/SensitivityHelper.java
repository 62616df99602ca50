package solsario.adm.dimensions.cmds.helper;

import java.util.LinkedHashMap;
import java.util.Map;

import solsario.adm.dimensions.cmds.deletable.DeleteLifecycleCmd;
import solsario.adm.dimensions.exception.AuthPointInfoRequiredException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.dimensions.session.BaseSession;
import solsario.adm.dimensions.system.AuthPointInfo;
import solsario.adm.dimensions.system.PasswordAuthPointParam;
import solsario.adm.exception.AdmException;

/**
 * Support for lifecycles with sensitive states: changing such a lifecycle needs the user to
 * prove identity again (an authentication point) before the change is made.
 */
public class SensitivityHelper {

    /** Argument of a command holding the authentication point data the user gave. */
    private static final String AUTH_POINT_INFO = "-CmdArguments.auth_point_info";

    private SensitivityHelper() {
    }

    /**
     * @return whether any state of the lifecycle is marked sensitive
     */
    public static boolean doesLifecycleHaveSensitiveStates(String lifecycleId) throws AdmException {
        DBIO query = new DBIO("SELECT lsi.state_id FROM lc_state_info lsi WHERE lsi.lifecycle_id=:I1 AND lsi.is_sensitive='Y'");
        query.bindInput(lifecycleId);
        query.readStart();
        try {
            return query.read();
        } finally {
            query.close();
        }
    }

    /**
     * Checks the authentication point data set on the command ("-CmdArguments.auth_point_info")
     * with the server, which verifies it for the operation and the lifecycle.
     *
     * @throws AuthPointInfoRequiredException when the command holds no data yet, so the caller
     *         can ask the user and run the command again
     * @throws solsario.adm.dimensions.exception.AuthPointInfoFailedException when the server
     *         rejects the data
     */
    public static void getAuthentication(DeleteLifecycleCmd cmd, PasswordAuthPointParam param) throws AdmException {
        AuthPointInfo authPointInfo = (AuthPointInfo) cmd.getAttrValue(AUTH_POINT_INFO);
        if (authPointInfo == null) {
            throw new AuthPointInfoRequiredException("ERROR: Password required to " + param.getOperation()
                    + " lifecycle " + param.getLifecycleId());
        }
        BaseSession session = cmd.getSession();
        if (session == null || session.getConnection() == null) {
            throw new DimConnectionException("Error: not connected to the server", null);
        }
        Map<String, String> cmds = new LinkedHashMap<String, String>();
        cmds.put("command", "VERIFY_AUTH_POINT /OPERATION=\"" + param.getOperation() + "\" /LIFECYCLE=\""
                + param.getLifecycleId() + "\"");
        // Throws AuthPointInfoRequiredException or AuthPointInfoFailedException as the server answers.
        session.execute(cmds, authPointInfo, false, null, null);
    }
}
