package solsario.adm.dimensions.cmds;

import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Evaluates the upload rules "ruleid" for files of a project work area and returns one Map per file.
 * The connection offers no call for the DURULES2 function yet, so execute checks the arguments and
 * then fails with DimBaseCmdException.
 */
public class RPCDuRulesCmd2 extends RPCCmd {

    public RPCDuRulesCmd2() throws AttrException {
        setAlias("DuRules2");
        setAttrDef(new CmdArgDef("ruleid", true, String.class));
        setAttrDef(new CmdArgDef("project", true, String.class));
        setAttrDef(new CmdArgDef("workset", true, String.class));
        setAttrDef(new CmdArgDef("worksetRoot", true, String.class));
        setAttrDef(new CmdArgDef("filenames", true, String[].class));
        setAttrDef(new CmdArgDef("product", false, String.class));
        setAttrDef(new CmdArgDef("contextRoot", false, String.class));
    }

    @Override
    public Object execute() throws DimConnectionException, AdmException {
        validateAllAttrs();
        getConnection();
        throw new DimBaseCmdException("Error: the server function DURULES2 (command DuRules2) is not available on this connection.");
    }
}
