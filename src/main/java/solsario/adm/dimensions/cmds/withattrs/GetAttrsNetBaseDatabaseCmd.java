/*
 * Fills the attributes of a network base database for WithAttrs.Get. After the base pre-step, and
 * only when at least one of the handled names was requested, it takes all of them off the list and
 * reads one pcms_db_details row. The row is selected by uid when the object's base id is an
 * AdmUid, and by name otherwise. The remaining names go back to QueryAttrsCmd.execute, which fails
 * on any still left after the post-step.
 */
package solsario.adm.dimensions.cmds.withattrs;

import java.util.List;

import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.objects.NetBaseDatabase;
import solsario.adm.dimensions.objects.collections.Filter;
import solsario.adm.dimensions.objects.core.AdmAttrNames;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;

/**
 * Reads the details of a base database of the network from the server's pcms_db_details and
 * stores them on the object: id, uid, contact, root directory, replication capability (Boolean),
 * description, sender id and version. The database is found by its uid or its name. Without a row
 * the values are left unset.
 */
public class GetAttrsNetBaseDatabaseCmd extends QueryAttrsCmd
{
    /**
     * All eight names are taken off the list even when only one was asked for, because the single
     * query below sets all of them.
     */
    private static final String[] HANDLED = { AdmAttrNames.ID, AdmAttrNames.ADM_UID, AdmAttrNames.NETBASEDB_CONTACT,
            AdmAttrNames.NETBASEDB_ROOT_DIR, AdmAttrNames.CAP_REPLICATE, AdmAttrNames.DESCRIPTION,
            AdmAttrNames.SENDER_ID, AdmAttrNames.VERSION };

    public GetAttrsNetBaseDatabaseCmd() throws AttrException
    {
        super();
        setAlias("WithAttrs.Get");
    }

    protected List internalPreExecute(AdmObject admObj, Filter filter, List origAttrNameList, boolean fixupNamesOnly)
        throws DBIOException, DimBaseException, AdmException
    {
        List rest = super.internalPreExecute(admObj, filter, origAttrNameList, fixupNamesOnly);
        // When no handled name was requested, nothing is read and the list passes through
        // unchanged.
        if (!takeNames(rest, HANDLED))
            return rest;

        // Column order fixes the getter indexes below: 1 name, 2 uid, 3 contact, 4 root directory,
        // 5 cap_replicate, 6 description, 7 sender id, 8 version.
        String columns = "SELECT db.db_name, db.db_uid, db.contact, db.root_dir, db.cap_replicate, db.description, db.sender_id, db.version FROM pcms_db_details db";
        AdmBaseId baseId = admObj.getAdmBaseId();
        DBIO query;
        if (baseId instanceof AdmUid)
        {
            query = new DBIO(columns + " WHERE db.db_uid = :I1");
            query.bindInput(((AdmUid)baseId).getUid());
        }
        else
        {
            query = new DBIO(columns + " WHERE db.db_name = :I1");
            // With no uid available, the object's spec serves as the db_name to match.
            query.bindInput(admObj.getAdmSpec().getSpec());
        }
        query.readStart();
        // Only the first row is read. The uid is rebuilt from its column, so an object found by
        // name also gets its uid.
        if (query.read())
        {
            String capReplicate = query.getString(5);
            admObj.setAttrValue(AdmAttrNames.ID, query.getString(1));
            admObj.setAttrValue(AdmAttrNames.ADM_UID, new AdmUid(query.getLong(2), NetBaseDatabase.class));
            admObj.setAttrValue(AdmAttrNames.NETBASEDB_CONTACT, query.getString(3));
            admObj.setAttrValue(AdmAttrNames.NETBASEDB_ROOT_DIR, query.getString(4));
            // cap_replicate is read as text: only Y or TRUE (in any letter case) or 1 give TRUE.
            // For example, 'y' gives TRUE, while 'N', '0' or null give FALSE.
            admObj.setAttrValue(AdmAttrNames.CAP_REPLICATE,
                    Boolean.valueOf("Y".equalsIgnoreCase(capReplicate) || "1".equals(capReplicate) || "TRUE".equalsIgnoreCase(capReplicate)));
            admObj.setAttrValue(AdmAttrNames.DESCRIPTION, query.getString(6));
            admObj.setAttrValue(AdmAttrNames.SENDER_ID, query.getString(7));
            admObj.setAttrValue(AdmAttrNames.VERSION, query.getString(8));
        }
        // The read is closed whether or not a row came back.
        query.close();
        return rest;
    }
}
