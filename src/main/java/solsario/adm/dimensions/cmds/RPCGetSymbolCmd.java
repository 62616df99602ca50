/*
 * Looks up one server symbol: execute checks that "symbol" is set, then asks the bound session's
 * connection for it and returns the reply unchanged.
 */
package solsario.adm.dimensions.cmds;

import java.io.IOException;

import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Returns the server's value of one symbol (argument "symbol"), or null when the server has none.
 */
public class RPCGetSymbolCmd extends RPCCmd {

    public RPCGetSymbolCmd() throws AttrException {
        setAlias("GetSymbol");
        setAttrDef(new CmdArgDef("symbol", true, String.class));
    }

    @Override
    public Object execute() throws DimConnectionException, AdmException {
        validateAllAttrs();
        String symbol = (String) getAttrValue("symbol");
        try {
            return getConnection().rpcPcmsGetSymbol(symbol);
        } catch (IOException e) {
            // A failed exchange becomes a DimConnectionException, so an unknown symbol (null) and
            // a broken connection stay distinct.
            throw new DimConnectionException(e);
        }
    }
}
