package solsario.adm.dimensions.cmds.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.cmds.DBIOCmd;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.objects.User;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.server.core.Constants;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Returns the project (work set) of the session's user, read from the server: the projects
 * related to the user by the default relationship.
 * <p>
 * With "-AdmAttrNames.rel_is_default" TRUE the result is the uids (Long) of those projects. With
 * FALSE it is the current project as a pair: its uid, then the WorkSet object with its id,
 * product name and user directory; a session starts in its default project, so the first
 * default one is the current one. Either list is empty when the user has no default project.
 */
public class GetCwsCmd extends DBIOCmd
{
    private static final String REL_IS_DEFAULT = "-AdmAttrNames.rel_is_default";

    public GetCwsCmd() throws AttrException
    {
        setAlias("Server.GetCws");
        setAttrDef(new CmdArgDef(REL_IS_DEFAULT, false, Boolean.TRUE, Boolean.class));
    }

    public Object execute() throws DBIOException, AdmException
    {
        validateAllAttrs();
        boolean isDefault = ((Boolean)getAttrValue(REL_IS_DEFAULT)).booleanValue();
        AdmObject user = AdmCmd.getCurRootObj(User.class);
        String userName = user != null ? user.getId() : null;
        if (userName == null)
        {
            throw new AdmObjectException("Error: the session has no user (command " + getAlias() + ")");
        }

        DBIO query = new DBIO("SELECT uw.wset_uid FROM user_wset_rels uw WHERE uw.user_name = :I1 AND uw.rel_type = :I2 ORDER BY uw.wset_uid");
        query.bindInput(userName);
        query.bindInput(Constants.RELTYPE_UID_DEFAULT);
        query.readStart();
        List uids = query.readResultList(1, Long.class);
        if (isDefault || uids.isEmpty())
        {
            return uids;
        }

        Long uid = (Long)uids.get(0);
        String[] wsAttrNames = { "-AdmAttrNames.id", "-AdmAttrNames.product_name", "-AdmAttrNames.wset_user_dir" };
        AdmObject wsObj = AdmHelperCmd.getObject(AdmHelperCmd.newAdmBaseId(uid, WorkSet.class), Arrays.asList(wsAttrNames));
        List ret = new ArrayList(2);
        ret.add(uid);
        ret.add(wsObj);
        return ret;
    }
}
