package solsario.adm.dimensions.cmds.server;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.session.BaseSession;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;

/**
 * Logs out the session bound to the calling thread, closing its connection to the server. With no
 * session bound there is nothing to close and the command does nothing. Releasing the thread from
 * the session is left to the caller.
 */
public class LogoutCmd extends AdmCmd
{
    public LogoutCmd() throws AttrException
    {
        setAlias("Server.Logout");
    }

    public Object execute() throws AdmException
    {
        validateAllAttrs();
        BaseSession session = getSession();
        if (session != null)
        {
            session.logout();
        }
        return null;
    }
}
