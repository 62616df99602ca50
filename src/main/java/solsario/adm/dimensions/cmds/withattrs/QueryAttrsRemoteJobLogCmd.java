/*
 * Reads extra attributes of remote job log objects on top of the generic attribute query.
 * validateAttr rejects any non-null object that is not a RemoteJobLog. Before the main query,
 * requested uid and spec attributes are resolved through queryAdmUid and queryAdmSpec, using SQL
 * that selects log_uid from job_logs. After it, log_type, log and remote_job_log_item_spec are
 * loaded together by one DBIO read keyed on the object's uid. Only the remaining names are then
 * passed to the superclass.
 */
package solsario.adm.dimensions.cmds.withattrs;

import java.util.List;
import java.util.Vector;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.objects.RemoteJobLog;
import solsario.adm.dimensions.objects.collections.Filter;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;

public class QueryAttrsRemoteJobLogCmd
    extends QueryAttrsCmd
{

    public QueryAttrsRemoteJobLogCmd()
        throws AttrException
    {
    }

    public void validateAttr(String attrName, AttrDef attrDef, Object value)
        throws AttrException
    {
        super.validateAttr(attrName, attrDef, value);
        // A null object passes this check, because the test needs value to be non-null before it
        // checks the type.
        if (attrName.equals("-CmdArguments.AdmObject") && value != null && !(value instanceof RemoteJobLog))
            throw new AttrException("QueryAttrsRemoteJobLogCmd Error: Object type is not supported!", attrDef, value);
        else
            return;
    }

    protected List internalPreExecute(AdmObject admObj, Filter filter, List origAttrNameList, boolean fixupNamesOnly)
        throws DBIOException, DimBaseException, AdmException
    {
        List attrNameList = super.internalPreExecute(admObj, filter, origAttrNameList, fixupNamesOnly);
        // The lookup runs in both modes. Only when fixupNamesOnly is true is the name also removed
        // from the list that super returned, so later steps no longer see it.
        if (attrNameList.contains("-AdmAttrNames.object_uid"))
        {
            if (fixupNamesOnly)
                attrNameList.remove("-AdmAttrNames.object_uid");
            queryAdmUid(admObj, getUidSQL(admObj));
        }
        if (attrNameList.contains("-AdmAttrNames.object_spec"))
        {
            if (fixupNamesOnly)
                attrNameList.remove("-AdmAttrNames.object_spec");
            // getSpecSQL builds its key from the object's AdmUid, so this lookup depends on admObj
            // already carrying a uid.
            queryAdmSpec(admObj, getSpecSQL(admObj), true);
        }
        return attrNameList;
    }

    protected List internalPostExecute(AdmObject admObj, Filter filter, List origAttrNameList)
        throws DBIOException, DimBaseException, AdmException
    {
        // The list is copied so that removing names below never changes the caller's list.
        List attrNameList = new Vector(origAttrNameList);
        // Asking for any one of the three names triggers a single read that sets all three. All
        // three are then removed, so the superclass does not fetch them again.
        if (attrNameList.contains("-AdmAttrNames.log_type") || attrNameList.contains("-AdmAttrNames.log") || attrNameList.contains("-AdmAttrNames.remote_job_log_item_spec"))
        {
            attrNameList.remove("-AdmAttrNames.log_type");
            attrNameList.remove("-AdmAttrNames.log");
            attrNameList.remove("-AdmAttrNames.remote_job_log_item_spec");
            DBIO query = new DBIO(1617);
            try
            {
                // The cast to AdmUidObject throws ClassCastException if admObj is of any other
                // type.
                query.bindInput(((AdmUidObject)admObj).getAdmUid().getUid());
                query.readStart();
                // Only the first row is used. When there is no row, the three attributes are left
                // unset, but they are still removed from the list.
                if (query.read(32))
                {
                    admObj.setAttrValue("-AdmAttrNames.log_type", query.getString(1));
                    admObj.setAttrValue("-AdmAttrNames.log", query.getString(2));
                    admObj.setAttrValue("-AdmAttrNames.remote_job_log_item_spec", query.getString(3));
                }
            }
            finally
            {
                // Closing in finally releases the query even when binding or reading throws.
                query.close();
            }
        }
        return super.internalPostExecute(admObj, filter, attrNameList);
    }

    private String getUidSQL(AdmObject admObj)
        throws DBIOException, DimBaseException, AdmException
    {
        // The id attribute is loaded first so it can be read below. It must be a decimal string,
        // or Long.parseLong throws NumberFormatException. For example, an id of "42" yields
        // "SELECT jl.log_uid FROM job_logs jl WHERE jl.log_uid = 42".
        AdmCmd.queryAttribute(admObj, "-AdmAttrNames.id");
        StringBuffer buff = new StringBuffer(74);
        buff.append("SELECT jl.").append("log_uid").append(" FROM ").append("job_logs").append(" jl WHERE jl.").append("log_uid").append(" = ");
        buff.append(Long.parseLong((String)admObj.getAttrValue("-AdmAttrNames.id")));
        return buff.toString();
    }

    /**
     * This builds the same statement as getUidSQL, but the key is the object's AdmUid value
     * instead of its parsed id attribute.
     */
    private String getSpecSQL(AdmObject admObj)
        throws DBIOException, DimBaseException, AdmException
    {
        StringBuffer buff = new StringBuffer(74);
        buff.append("SELECT jl.").append("log_uid").append(" FROM ").append("job_logs").append(" jl WHERE jl.").append("log_uid").append(" = ");
        buff.append(((AdmUidObject)admObj).getAdmUid().getUid());
        return buff.toString();
    }

}
