package solsario.adm.dimensions.cmds.withattrs;

import java.util.List;

import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.collections.Filter;
import solsario.adm.dimensions.objects.core.AdmAttrNames;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;

/**
 * Reads the id, product name, user directory, uid and spec of a project (work set) from the
 * server's ws_catalogue and stores them on the object. The project is found by its uid, or by its
 * spec "PRODUCT:NAME". Without a row, the id and product name still come from the spec, and the
 * other values are left unset.
 */
public class GetAttrsWorkSetCmd extends QueryAttrsCmd
{
    private static final String[] HANDLED = { AdmAttrNames.ID, AdmAttrNames.PRODUCT_NAME, AdmAttrNames.WSET_USER_DIR,
            AdmAttrNames.ADM_UID, AdmAttrNames.ADM_SPEC };

    public GetAttrsWorkSetCmd() throws AttrException
    {
        super();
        setAlias("WithAttrs.Get");
    }

    protected List internalPreExecute(AdmObject admObj, Filter filter, List origAttrNameList, boolean fixupNamesOnly)
        throws DBIOException, DimBaseException, AdmException
    {
        List rest = super.internalPreExecute(admObj, filter, origAttrNameList, fixupNamesOnly);
        if (!takeNames(rest, HANDLED))
            return rest;

        AdmBaseId baseId = admObj.getAdmBaseId();
        DBIO query;
        if (baseId instanceof AdmUid)
        {
            query = new DBIO("SELECT ws.wset_uid, ws.product_id, ws.workset_name, ws.user_dir FROM ws_catalogue ws WHERE ws.wset_uid = :I1");
            query.bindInput(((AdmUid)baseId).getUid());
        }
        else
        {
            String spec = admObj.getAdmSpec().getSpec();
            int colon = spec.indexOf(':');
            // From the spec first: the row, when there is one, holds the same values.
            if (colon >= 0)
                admObj.setAttrValue(AdmAttrNames.PRODUCT_NAME, spec.substring(0, colon));
            admObj.setAttrValue(AdmAttrNames.ID, spec.substring(colon + 1));
            // A spec without a product names the project alone.
            query = new DBIO("SELECT ws.wset_uid, ws.product_id, ws.workset_name, ws.user_dir FROM ws_catalogue ws WHERE ws.workset_name = :I1"
                    + (colon >= 0 ? " AND ws.product_id = :I2" : ""));
            query.bindInput(spec.substring(colon + 1));
            if (colon >= 0)
                query.bindInput(spec.substring(0, colon));
        }
        query.readStart();
        if (query.read())
        {
            admObj.setAttrValue(AdmAttrNames.ADM_UID, new AdmUid(query.getLong(1), WorkSet.class));
            admObj.setAttrValue(AdmAttrNames.PRODUCT_NAME, query.getString(2));
            admObj.setAttrValue(AdmAttrNames.ID, query.getString(3));
            admObj.setAttrValue(AdmAttrNames.WSET_USER_DIR, query.getString(4));
            admObj.setAttrValue(AdmAttrNames.ADM_SPEC, new AdmSpec(query.getString(2) + ":" + query.getString(3), WorkSet.class));
        }
        query.close();
        return rest;
    }
}
