package solsario.adm.dimensions.cmds.withattrs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.exception.DimInvalidAttributeException;
import solsario.adm.dimensions.objects.collections.Filter;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Base of the commands that read an object's attributes through database statements and store
 * them on the object. A subclass reads the names it handles in internalPreExecute and
 * internalPostExecute and takes them off the list; a name no step handled is an error. Returns
 * the values of the requested names, in their order.
 */
public abstract class QueryAttrsCmd extends WithAttrsCmd
{

    public QueryAttrsCmd()
        throws AttrException
    {
        super("WithAttrs.Query");
        setAttrDef(new CmdArgDef("-CmdArguments.filter", false, Filter.class));
    }

    public Object execute()
        throws DBIOException, DimBaseException, AdmException
    {
        validateAllAttrs();
        AdmObject admObj = (AdmObject)getAttrValue("-CmdArguments.AdmObject");
        Filter filter = (Filter)getAttrValue("-CmdArguments.filter");
        List attrNames = getAttrNames();

        List rest = internalPreExecute(admObj, filter, new ArrayList(attrNames), true);
        rest = internalPostExecute(admObj, filter, rest);
        if (rest != null && !rest.isEmpty())
            throw new DimInvalidAttributeException("Error: attributes " + rest + " cannot be queried for objects of class " + admObj.getClass().getName());

        List values = new ArrayList(attrNames.size());
        for (Iterator i = attrNames.iterator(); i.hasNext();)
            values.add(admObj.getAttrValue((String)i.next()));
        return values;
    }

    /**
     * Reads the attributes this command handles before the others; with fixupNamesOnly the
     * handled names are taken off the returned list. The default reads nothing.
     */
    protected List internalPreExecute(AdmObject admObj, Filter filter, List origAttrNameList, boolean fixupNamesOnly)
        throws DBIOException, DimBaseException, AdmException
    {
        return new ArrayList(origAttrNameList);
    }

    /**
     * Reads the attributes this command handles after the others and returns the names still
     * unread. The default reads nothing.
     */
    protected List internalPostExecute(AdmObject admObj, Filter filter, List origAttrNameList)
        throws DBIOException, DimBaseException, AdmException
    {
        return origAttrNameList;
    }

    /**
     * Takes the handled names off {@code names}; returns whether any of them was there.
     */
    static boolean takeNames(List names, String[] handled)
    {
        boolean wanted = false;
        for (int i = 0; i < handled.length; i++)
            wanted |= names.remove(handled[i]);
        return wanted;
    }

    /**
     * Runs {@code sql}, which selects the object's uid, and stores it as "-AdmAttrNames.object_uid".
     * Without a row the attribute is left as it was.
     */
    public void queryAdmUid(AdmObject admObj, String sql)
        throws DBIOException, DimBaseException, AdmException
    {
        DBIO query = new DBIO(sql);
        query.readStart();
        if (query.read())
            admObj.setAttrValue("-AdmAttrNames.object_uid", new AdmUid(query.getLong(1), admObj.getClass()));
        query.close();
    }

    /**
     * Runs {@code sql}, which selects the object's spec, and stores it as
     * "-AdmAttrNames.object_spec"; with {@code numericSpec} the selected value is a number (a uid)
     * that serves as the spec. Without a row the attribute is left as it was.
     */
    public void queryAdmSpec(AdmObject admObj, String sql, boolean numericSpec)
        throws DBIOException, DimBaseException, AdmException
    {
        DBIO query = new DBIO(sql);
        query.readStart();
        if (query.read())
        {
            String spec = numericSpec ? Long.toString(query.getLong(1)) : query.getString(1);
            admObj.setAttrValue("-AdmAttrNames.object_spec", new AdmSpec(spec, admObj.getClass()));
        }
        query.close();
    }
}
