/*
 * Finds the request provider set for the "$GENERIC" product in `product_catalogue`. When that
 * provider ID is non-zero, it fetches the provider through the "Creatable.GetObjects" command,
 * asking only for its ID attribute. It returns that command's result, or null when there is no row
 * or the ID is 0. The query is closed in a `finally` block.
 */
package solsario.adm.dimensions.cmds.server;

import java.util.Arrays;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.cmds.DBIOCmd;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.objects.RequestProvider;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;

public class QueryDefaultIDMToolCmd extends DBIOCmd
{
    public QueryDefaultIDMToolCmd() throws AttrException
    {
        setAlias("Server.QueryDefaultIDMTool");
    }

    public Object execute() throws DBIOException, AdmException
    {
        validateAllAttrs();
        // The result stays null unless a non-zero provider ID is found.
        Object ret = null;
        
        DBIO query;
        query = new DBIO("select request_provider from product_catalogue where product_id = :I1");
        query.bindInput("$GENERIC");
        try
        {
        query.readStart();
        if (query.read())
        {
            long id = query.getLong(1);
            // A stored 0 is treated as "no provider set", so no lookup is made.
            if (id != 0)
            {
                AdmBaseId base_id = AdmHelperCmd.newAdmBaseId(id, RequestProvider.class);
                Cmd cmd = AdmCmd.getCmd("Creatable.GetObjects", RequestProvider.class);
                // Only the ID attribute is requested, which keeps the fetched provider object
                // minimal.
                cmd.setAttrValue("-CmdArguments.attributeNames", Arrays.asList(new String[]{"-AdmAttrNames.id"}));
                cmd.setAttrValue("-CmdArguments.AdmBaseIds", Arrays.asList(new AdmBaseId[]{base_id}));
                ret = cmd.execute();
            }
        }
        }
        finally
        {
        // Closing in `finally` releases the query even if reading or the inner command throws.
        query.close();
        }
        return ret;
    }
}
