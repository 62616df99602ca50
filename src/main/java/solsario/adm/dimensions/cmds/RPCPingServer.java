package solsario.adm.dimensions.cmds;

import java.io.IOException;

import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.exception.AdmException;

/**
 * Checks that the server still answers on the session's connection, by a symbol lookup. Returns 1
 * when it answers; a dead connection fails with DimConnectionException.
 */
public class RPCPingServer extends RPCCmd {

    public RPCPingServer() {
        setAlias("PingServer");
    }

    @Override
    public Object execute() throws DimConnectionException, AdmException {
        try {
            getConnection().rpcPcmsGetSymbol("PCMS_ROOT");
        } catch (IOException e) {
            throw new DimConnectionException(e);
        }
        return Integer.valueOf(1);
    }
}
