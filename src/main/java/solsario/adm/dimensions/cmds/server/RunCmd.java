package solsario.adm.dimensions.cmds.server;

import solsario.adm.dimensions.cmds.RPCExecCmd;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Runs one command line, given as "-CmdArguments.command", on the server and returns the
 * success text.
 */
public class RunCmd extends RPCExecCmd {

    public RunCmd() throws AttrException {
        setAlias("Server.Run");
        setAttrDef(new CmdArgDef("-CmdArguments.command", true, String.class));
    }

    @Override
    public Object execute() throws AdmException {
        validateAllAttrs();
        _cmdStr = (String) getAttrValue("-CmdArguments.command");
        return executeRpc();
    }
}
