/*
 * Serves QueryChildrenCmd for network configuration parents. For the NetBaseDatabase child class
 * it selects the names of the base databases whose netconfig_id matches the configuration's id, in
 * name order, and wraps each name as a NetBaseDatabase id. Any other child class gets null, which
 * execute turns into an error. The onlyDefault flag plays no part here.
 */
package solsario.adm.dimensions.cmds.relatable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.objects.NetBaseDatabase;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrException;

/**
 * The children of a network configuration: the base databases the server lists for it in
 * pcms_db_details, as specs in name order.
 */
public class QueryChildrenNetConfigCmd extends QueryChildrenCmd
{
    public QueryChildrenNetConfigCmd() throws AttrException
    {
        super();
    }

    protected List queryChildren(AdmObject netConfig, Class childClass, boolean onlyDefault)
        throws DBIOException, AdmException
    {
        if (!NetBaseDatabase.class.equals(childClass))
            return null;
        String configName = netConfig.getId();
        // The id is bound as :I1, so a configuration with no known id stops here before any query
        // runs.
        if (configName == null)
            throw new AdmObjectException("Error: the id of network configuration " + netConfig.getDisplayId() + " is not known");

        DBIO query = new DBIO("SELECT db.db_name FROM pcms_db_details db WHERE db.netconfig_id = :I1 ORDER BY db.db_name");
        query.bindInput(configName);
        query.readStart();
        List ids = new ArrayList();
        // An empty result gives an empty list, not null, so a configuration with no databases is
        // not an error.
        for (Iterator i = query.readResultList(1, String.class).iterator(); i.hasNext();)
            ids.add(AdmHelperCmd.newAdmBaseId((String)i.next(), NetBaseDatabase.class));
        return ids;
    }
}
