package solsario.adm.dimensions.cmds;

import com.fenmemex.dmnet.LCNetClnt;

import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.session.BaseSession;
import solsario.adm.exception.AdmException;

/**
 * Base of the commands that make one remote procedure call on the connection of the session bound
 * to the calling thread.
 */
public abstract class RPCCmd extends AdmCmd {

    public RPCCmd() {
    }

    @Override
    public abstract Object execute() throws DimConnectionException, AdmException;

    /**
     * Returns the connection of the session bound to the calling thread.
     * @throws DimConnectionException when no session, or no connection, is there
     */
    protected LCNetClnt getConnection() throws DimConnectionException {
        BaseSession session = getSession();
        LCNetClnt conn = session != null ? session.getConnection() : null;
        if (conn == null) {
            throw new DimConnectionException("Error: not connected to the server (command " + getAlias() + ").", null);
        }
        return conn;
    }
}
