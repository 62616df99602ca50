package solsario.adm.dimensions.cmds;

import java.io.IOException;

import com.fenmemex.dmnet.LCNetClnt;

import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Copies the upload rules "ruleid" to a project ("ideProject", uid or spec), optionally for one part ("partId").
 * Returns "SUCCESS: " followed by the server's messages and success line; a failure of the server
 * is thrown as DimBaseCmdException carrying its messages.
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
        LCNetClnt conn = getConnection();
        String line;
        try {
            line = conn.rpcCopyRules((String) getAttrValue("ruleid"), (String) getAttrValue("ideProject"),
                    (String) getAttrValue("partId"));
        } catch (IOException e) {
            throw new DimConnectionException(e);
        }
        String message = conn.getErrorHandler().get();
        if (line == null) {
            throw new DimBaseCmdException("ERROR: " + message);
        }
        return "SUCCESS: " + message + line;
    }
}
