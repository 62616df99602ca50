package solsario.adm.dimensions.cmds;

import java.io.IOException;
import java.util.Map;

import com.fenmemex.dmnet.LCNetClnt;

import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Evaluates the upload rules "ruleid" for files of a project work area and returns one Map per file
 * (rule value names such as $ITEM_ID to values), in the order of "filenames", null for a file no
 * rule covers. With "extended" set to true the rules also see "variables", and a file that cannot
 * be uploaded gets a Map holding its error code under $UPLOAD_ERROR. A failure of the server is
 * thrown as DimBaseCmdException carrying its messages.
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
        setAttrDef(new CmdArgDef("extended", false, Boolean.class));
        setAttrDef(new CmdArgDef("variables", false, String[].class));
    }

    @Override
    public Object execute() throws DimConnectionException, AdmException {
        validateAllAttrs();
        String ruleid = (String) getAttrValue("ruleid");
        String project = (String) getAttrValue("project");
        String product = (String) getAttrValue("product");
        String workset = (String) getAttrValue("workset");
        String worksetRoot = (String) getAttrValue("worksetRoot");
        String contextRoot = (String) getAttrValue("contextRoot");
        String[] filenames = (String[]) getAttrValue("filenames");
        LCNetClnt conn = getConnection();
        Map[] ret;
        try {
            if (Boolean.TRUE.equals(getAttrValue("extended"))) {
                ret = conn.rpcDuRules3(ruleid, project, product, workset, worksetRoot, contextRoot, filenames,
                        (String[]) getAttrValue("variables"));
            } else {
                ret = conn.rpcDuRules2(ruleid, project, product, workset, worksetRoot, contextRoot, filenames);
            }
        } catch (IOException e) {
            throw new DimConnectionException(e);
        }
        if (ret == null) {
            throw new DimBaseCmdException("ERROR: " + conn.getErrorHandler().get());
        }
        return ret;
    }
}
