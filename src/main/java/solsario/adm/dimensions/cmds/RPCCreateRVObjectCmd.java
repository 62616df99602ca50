/*
 * Runs vault object baseline creation as one remote call. The constructor declares eleven optional
 * arguments, all strings or booleans. execute validates them, takes the connection of the session
 * bound to the thread and passes every value in a fixed order. It then turns the two-element reply
 * into an AdmResult.
 */
package solsario.adm.dimensions.cmds;

import java.io.IOException;

import com.fenmemex.dmnet.LCNetClnt;

import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.objects.Baseline;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Creates a vault object baseline from a config file or item, into a user directory or baseline.
 * Returns an AdmResult with "SUCCESS: " followed by the server's messages and success line; its
 * user data is the id of the baseline the server names in its reply. A failure of the server is
 * thrown as DimBaseCmdException carrying its messages.
 */
public class RPCCreateRVObjectCmd extends RPCCmd {

    public RPCCreateRVObjectCmd() throws AttrException {
        setAlias("CreateRVObject");
        // None of these is required, so validateAllAttrs demands none of them, and this command
        // does not check which combination of file, item, directory or baseline is given.
        setAttrDef(new CmdArgDef("-CmdArguments.config_file", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.config_item", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.Workset", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.user_directory", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.Baseline", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.logFile", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.description", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.Stage", false, String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.clean", false, Boolean.class));
        setAttrDef(new CmdArgDef("-CmdArguments.dml", false, Boolean.class));
        setAttrDef(new CmdArgDef("-CmdArguments.dry_run", false, Boolean.class));
    }

    @Override
    public Object execute() throws DimConnectionException, AdmException {
        validateAllAttrs();
        LCNetClnt conn = getConnection();
        String[] reply;
        try {
            // The values are passed by position, so this order must match the parameter order of
            // rpcCreateRVObject; an unset argument goes as null.
            reply = conn.rpcCreateRVObject((String) getAttrValue("-CmdArguments.config_file"),
                    (String) getAttrValue("-CmdArguments.config_item"), (String) getAttrValue("-CmdArguments.Workset"),
                    (String) getAttrValue("-CmdArguments.user_directory"), (String) getAttrValue("-CmdArguments.Baseline"),
                    (String) getAttrValue("-CmdArguments.logFile"), (String) getAttrValue("-CmdArguments.description"),
                    (String) getAttrValue("-CmdArguments.Stage"), (Boolean) getAttrValue("-CmdArguments.clean"),
                    (Boolean) getAttrValue("-CmdArguments.dml"), (Boolean) getAttrValue("-CmdArguments.dry_run"));
        } catch (IOException e) {
            // An IOException means the exchange itself failed, so it is reported as a connection
            // error rather than a command error.
            throw new DimConnectionException(e);
        }
        // The handler's text is read before the null check because both the failure and the
        // success text are built from it.
        String message = conn.getErrorHandler().get();
        if (reply == null) {
            throw new DimBaseCmdException("ERROR: " + message);
        }
        // reply[0] is the success line appended after the messages; for example, messages "Done. "
        // and line "OK" give "SUCCESS: Done. OK".
        AdmResult result = new AdmResult("SUCCESS: " + message + reply[0]);
        // The baseline id is set only when the reply names one, so a caller must allow for a
        // result with no user data.
        if (reply[1] != null) {
            result.setUserData(newAdmBaseId(reply[1], Baseline.class));
        }
        return result;
    }
}
