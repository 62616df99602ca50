package solsario.adm.dimensions.cmds.server;

import java.util.List;

import solsario.adm.dimensions.cmds.DBIOCmd;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.objects.SecurityZone;
import solsario.adm.dimensions.objects.User;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Returns the security zone of a user ("-CmdArguments.AdmObject"): the products the user holds a
 * role on, read from the server and kept on the zone as "-AdmAttrNames.visible_products" (a list
 * of product ids, empty when the user holds no role). The zone is named by the user's id, and is
 * returned even when it holds no product.
 */
public class QuerySecurityZoneCmd extends DBIOCmd
{
    /** Attribute of the zone holding the ids of the products visible to its user. */
    public static final String VISIBLE_PRODUCTS = "-AdmAttrNames.visible_products";

    public QuerySecurityZoneCmd() throws AttrException
    {
        setAlias("Server.QuerySecurityZone");
        setAttrDef(new CmdArgDef("-CmdArguments.AdmObject", true, User.class));
    }

    public Object execute() throws DBIOException, AdmException
    {
        validateAllAttrs();
        User user = (User)getAttrValue("-CmdArguments.AdmObject");
        String userName = user.getId();
        if (userName == null)
        {
            throw new AdmObjectException("Error: the id of user " + user.getDisplayId() + " is not known");
        }

        DBIO query = new DBIO("SELECT DISTINCT ra.product_id FROM role_assignments ra WHERE ra.user_name = :I1 ORDER BY ra.product_id");
        query.bindInput(userName);
        query.readStart();
        // Reads to the end, which also closes the read.
        List products = query.readResultList(1, String.class);

        SecurityZone zone = new SecurityZone(new AdmSpec(userName, SecurityZone.class));
        zone.setAttrValue(VISIBLE_PRODUCTS, products);
        return zone;
    }
}
