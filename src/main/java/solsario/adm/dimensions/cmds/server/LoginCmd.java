package solsario.adm.dimensions.cmds.server;

import java.io.IOException;

import javax.net.ssl.KeyManager;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.exception.DimConnectionException;
import solsario.adm.dimensions.session.BaseSession;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Logs the session given as "-CmdArguments.SessionBean" in to the server with a user name and
 * password, through the session's own login, licence check included.
 * <p>
 * The user name, password and database name are required. "-CmdArguments.userHostname" is the
 * user's workstation name (the client node); the server host is not an argument, so the session
 * takes host, port and tunnel settings from Options. "-CmdArguments.datasource" is the database
 * connection alias. "-CmdArguments.userDbPassword" is accepted but never sent: the session sends
 * no database password. A login failure propagates as the session throws it, with its cause
 * (a licence or login failure) kept.
 */
public class LoginCmd extends AdmCmd
{
    private static final String USER_NAME = "-CmdArguments.userName";
    private static final String USER_PASSWORD = "-CmdArguments.userPassword";
    private static final String USER_DB_NAME = "-CmdArguments.userDbName";
    private static final String USER_DB_PASSWORD = "-CmdArguments.userDbPassword";
    private static final String USER_HOSTNAME = "-CmdArguments.userHostname";
    private static final String DATASOURCE = "-CmdArguments.datasource";
    private static final String SESSION_BEAN = "-CmdArguments.SessionBean";

    public LoginCmd() throws AttrException
    {
        setAlias("Server.Login");
        setAttrDef(new CmdArgDef(USER_NAME, true, String.class));
        setAttrDef(new CmdArgDef(USER_PASSWORD, true, String.class));
        setAttrDef(new CmdArgDef(USER_DB_NAME, true, String.class));
        setAttrDef(new CmdArgDef(USER_DB_PASSWORD, false, String.class));
        setAttrDef(new CmdArgDef(USER_HOSTNAME, false, String.class));
        setAttrDef(new CmdArgDef(DATASOURCE, false, String.class));
        setAttrDef(new CmdArgDef(SESSION_BEAN, true, BaseSession.class));
    }

    /**
     * Logs the session in; returns null. The session binds itself to the calling thread only while
     * it logs in: registering it afterwards is the caller's part.
     */
    public Object execute() throws AdmException
    {
        validateAllAttrs();
        BaseSession session = (BaseSession)getAttrValue(SESSION_BEAN);
        try
        {
            // No server host (it comes from Options), no client IP, the connection spec's
            // licence types, the configured application name and no key manager.
            session.logIn((String)getAttrValue(USER_NAME),
                          (String)getAttrValue(USER_PASSWORD),
                          (String)null,
                          (String)getAttrValue(USER_DB_NAME),
                          (String)getAttrValue(DATASOURCE),
                          (String)getAttrValue(USER_HOSTNAME),
                          (String)null,
                          (int[])null,
                          (String)null,
                          (KeyManager)null);
        }
        catch (IOException e)
        {
            throw new DimConnectionException(e);
        }
        return null;
    }
}
