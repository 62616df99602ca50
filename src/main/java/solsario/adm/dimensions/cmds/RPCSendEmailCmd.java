package solsario.adm.dimensions.cmds;

import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Sends the e-mail messages in "-CmdArguments.emailMessages" through the server.
 * The connection offers no call for the ASYNC_SEND_EMAIL function yet, so execute checks the arguments and
 * then fails with DimBaseCmdException.
 */
public class RPCSendEmailCmd extends RPCCmd {

    public RPCSendEmailCmd() throws AttrException {
        setAlias("SendEmail");
        setAttrDef(new CmdArgDef("-CmdArguments.emailMessages", true, java.util.List.class));
    }

    @Override
    public Object execute() throws DimConnectionException, AdmException {
        validateAllAttrs();
        getConnection();
        throw new DimBaseCmdException("Error: the server function ASYNC_SEND_EMAIL (command SendEmail) is not available on this connection.");
    }
}
