package solsario.adm.dimensions.cmds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fenmemex.dmnet.LCNetClnt;

import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Evaluates the CM rules of a project ("wsUid") for a list of item revisions ("itemUids", "itemSpecUids", "specs", "states", "operationCode").
 * Returns the required flags (int[], one per revision). When "numRequests" is set (the extended
 * form), the requests that satisfy the rules come back as the values of "numRequests" (int[], the
 * number of requests of each revision), "requests" (String[]) and "reasons" (int[]), revision after
 * revision. A failure of the server is thrown as DimBaseCmdException carrying its messages.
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
        setAttrDef(new CmdArgDef("numRequests", false, int[].class));
        setAttrDef(new CmdArgDef("requests", false, String[].class));
        setAttrDef(new CmdArgDef("reasons", false, int[].class));
    }

    @Override
    public Object execute() throws DimConnectionException, AdmException {
        validateAllAttrs();
        boolean extended = getAttrValue("numRequests") != null;
        List<Integer> numRequests = extended ? new ArrayList<Integer>() : null;
        List<String> requests = extended ? new ArrayList<String>() : null;
        List<Integer> reasons = extended ? new ArrayList<Integer>() : null;
        LCNetClnt conn = getConnection();
        int[] required;
        try {
            required = conn.rpcCmRules(((Long) getAttrValue("wsUid")).longValue(), (int[]) getAttrValue("itemUids"),
                    (int[]) getAttrValue("itemSpecUids"), (String[]) getAttrValue("specs"), (String[]) getAttrValue("states"),
                    (int[]) getAttrValue("operationCode"), numRequests, requests, reasons);
        } catch (IOException e) {
            throw new DimConnectionException(e);
        }
        if (required == null) {
            throw new DimBaseCmdException("ERROR: " + conn.getErrorHandler().get());
        }
        if (extended) {
            setAttrValue("numRequests", toInts(numRequests));
            setAttrValue("requests", requests.toArray(new String[requests.size()]));
            setAttrValue("reasons", toInts(reasons));
        }
        return required;
    }

    private static int[] toInts(List<Integer> list) {
        int[] a = new int[list.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = list.get(i).intValue();
        }
        return a;
    }
}
