package solsario.adm.dimensions.cmds;

import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Creates a vault object baseline from a config file or item, into a user directory or baseline.
 * The connection offers no call for the CREATE_RV_OBJECT function yet, so execute checks the arguments and
 * then fails with DimBaseCmdException.
 */
public class RPCCreateRVObjectCmd extends RPCCmd {

    public RPCCreateRVObjectCmd() throws AttrException {
        setAlias("CreateRVObject");
        setAttrDef(new CmdArgDef("-CmdArguments.config_file", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.config_item", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.Workset", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.user_directory", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.Baseline", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.logFile", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.description", false, String.class));
    }

    @Override
    public Object execute() throws DimConnectionException, AdmException {
        validateAllAttrs();
        getConnection();
        throw new DimBaseCmdException("Error: the server function CREATE_RV_OBJECT (command CreateRVObject) is not available on this connection.");
    }
}
