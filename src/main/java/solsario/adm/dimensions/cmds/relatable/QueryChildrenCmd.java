package solsario.adm.dimensions.cmds.relatable;

import java.util.List;

import solsario.adm.dimensions.cmds.DBIOCmd;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.objects.collections.Filter;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * Base of the commands that return the ids of the objects of one class
 * ("-CmdArguments.SecAdmObjectClass") related as children to an object
 * ("-CmdArguments.AdmObject"), read from the server. Each subclass serves one class of parent
 * and knows the classes of children it can be asked for; any other class is an error.
 */
public abstract class QueryChildrenCmd extends DBIOCmd
{
    protected static final String REL_IS_DEFAULT = "-AdmAttrNames.rel_is_default";

    public QueryChildrenCmd() throws AttrException
    {
        setAlias("Relatable.QueryChildren");
        setAttrDef(new CmdArgDef("-CmdArguments.AdmObject", true, AdmObject.class));
        setAttrDef(new CmdArgDef("-CmdArguments.SecAdmObjectClass", true, Class.class));
        setAttrDef(new CmdArgDef("-CmdArguments.filter", false, Filter.class));
        setAttrDef(new CmdArgDef(REL_IS_DEFAULT, false, Boolean.FALSE, Boolean.class));
    }

    public Object execute() throws DBIOException, DimBaseException, AdmException
    {
        validateAllAttrs();
        AdmObject parent = (AdmObject)getAttrValue("-CmdArguments.AdmObject");
        Class childClass = (Class)getAttrValue("-CmdArguments.SecAdmObjectClass");
        boolean onlyDefault = ((Boolean)getAttrValue(REL_IS_DEFAULT)).booleanValue();
        List ids = queryChildren(parent, childClass, onlyDefault);
        if (ids == null)
        {
            throw new DimBaseCmdException("Error: objects of class " + childClass.getName()
                    + " cannot be queried as children of " + parent.getClass().getName());
        }
        return ids;
    }

    /**
     * Returns the ids (AdmBaseId) of the children of class {@code childClass}; with
     * {@code onlyDefault} only those related by the default relationship. Returns null when
     * this command does not serve {@code childClass}.
     */
    protected abstract List queryChildren(AdmObject parent, Class childClass, boolean onlyDefault)
        throws DBIOException, DimBaseException, AdmException;
}
