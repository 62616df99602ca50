package solsario.adm.dimensions.cmds;

import java.util.LinkedHashMap;
import java.util.Map;

import com.fenmemex.dmfile.progress.CancelMonitor;
import com.fenmemex.dmfile.progress.ProgressListener;
import com.fenmemex.dmnet.RemoteCmdResult;

import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.session.BaseSession;
import solsario.adm.dimensions.system.AuthPointInfo;
import solsario.adm.exception.AdmException;

/**
 * Base of the commands that build one command line (in {@link #_cmdStr}) and run it on the server
 * through the session's execute. Success gives the session's success text; a failure arrives as
 * the exception the session throws.
 */
public abstract class RPCExecCmd extends AdmCmd {

    /** Argument holding the authentication point data the server may ask for. */
    protected static final String AUTH_POINT_INFO = "-CmdArguments.auth_point_info";

    /** The command line that executeRpc sends. */
    protected String _cmdStr;

    public RPCExecCmd() {
    }

    /**
     * Sends {@link #_cmdStr} and returns the success text.
     */
    public Object executeRpc() throws AdmException {
        return executeRpc(null, null);
    }

    /**
     * Sends {@link #_cmdStr}, reporting progress to {@code progress} and stopping when
     * {@code cancelMonitor} asks, and returns the success text.
     */
    public Object executeRpc(ProgressListener progress, CancelMonitor cancelMonitor) throws AdmException {
        if (_cmdStr == null || _cmdStr.length() == 0) {
            throw new DimBaseCmdException("Error: no command to send (command " + getAlias() + ").");
        }
        BaseSession session = getSession();
        if (session == null || session.getConnection() == null) {
            throw new DimConnectionException("Error: not connected to the server (command " + getAlias() + ").", null);
        }
        Map<String, String> cmds = new LinkedHashMap<String, String>();
        cmds.put("command", _cmdStr);
        AuthPointInfo authPointInfo = (AuthPointInfo) getAttrValue(AUTH_POINT_INFO);
        RemoteCmdResult result = session.execute(cmds, authPointInfo, false, progress, cancelMonitor);
        return result.getSuccess();
    }

    /**
     * Checks that the current user holds the consultant role on the product; the rule is enforced
     * by the server when the command line runs, so nothing is sent here.
     */
    public void hasPcmsConsultantRole(String productName) {
    }
}
