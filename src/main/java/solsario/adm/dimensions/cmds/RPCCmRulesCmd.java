package solsario.adm.dimensions.cmds;

import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Evaluates the CM rules of a project ("wsUid") for a list of item revisions ("itemUids", "itemSpecUids", "specs", "states", "operationCode").
 * The connection offers no call for the CMRULES function yet, so execute checks the arguments and
 * then fails with DimBaseCmdException.
 */
public class RPCCmRulesCmd extends RPCCmd {

    public RPCCmRulesCmd() throws AttrException {
        setAlias("CmRules");
        setAttrDef(new CmdArgDef("wsUid", true, Long.class));
        setAttrDef(new CmdArgDef("itemUids", true, int[].class));
        setAttrDef(new CmdArgDef("itemSpecUids", true, int[].class));
        setAttrDef(new CmdArgDef("specs", true, String[].class));
        setAttrDef(new CmdArgDef("states", true, String[].class));
        setAttrDef(new CmdArgDef("operationCode", true, int[].class));
    }

    @Override
    public Object execute() throws DimConnectionException, AdmException {
        validateAllAttrs();
        getConnection();
        throw new DimBaseCmdException("Error: the server function CMRULES (command CmRules) is not available on this connection.");
    }
}
