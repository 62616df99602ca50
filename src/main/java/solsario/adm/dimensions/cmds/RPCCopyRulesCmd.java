package solsario.adm.dimensions.cmds;

import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Copies the upload rules "ruleid" to a project ("ideProject", uid or spec), optionally for one part ("partId").
 * The connection offers no call for the COPYRULES function yet, so execute checks the arguments and
 * then fails with DimBaseCmdException.
 */
public class RPCCopyRulesCmd extends RPCCmd {

    public RPCCopyRulesCmd() throws AttrException {
        setAlias("CopyRules");
        setAttrDef(new CmdArgDef("ruleid", true, String.class));
        setAttrDef(new CmdArgDef("ideProject", true, String.class));
        setAttrDef(new CmdArgDef("partId", false, String.class));
    }

    @Override
    public Object execute() throws DimConnectionException, AdmException {
        validateAllAttrs();
        getConnection();
        throw new DimBaseCmdException("Error: the server function COPYRULES (command CopyRules) is not available on this connection.");
    }
}
