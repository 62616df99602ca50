package solsario.adm.dimensions.cmds.withattrs;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.DBIOCmd;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

/**
 * What the query and update commands share: the object argument and the attribute names
 * argument, given as one String or as a List of them.
 */
abstract class WithAttrsCmd extends DBIOCmd
{

    WithAttrsCmd(String alias)
        throws AttrException
    {
        setAlias(alias);
        setAttrDef(new CmdArgDef("-CmdArguments.AdmObject", true, AdmObject.class));
        setAttrDef(new CmdArgDef("-CmdArguments.attributeNames", true));
    }

    public void validateAttr(String attrName, AttrDef attrDef, Object value)
        throws AttrException
    {
        super.validateAttr(attrName, attrDef, value);
        if (attrName.equals("-CmdArguments.attributeNames") && !(value instanceof String) && !(value instanceof List))
            throw new AttrException("Error: Attribute name should be a singular String or a List of String's", attrDef, value);
    }

    /**
     * Returns the requested attribute names in a new list of their own.
     */
    List getAttrNames()
        throws AttrException
    {
        Object names = getAttrValue("-CmdArguments.attributeNames");
        List attrNames = new ArrayList();
        if (names instanceof String)
            attrNames.add(names);
        else
            attrNames.addAll((List)names);
        return attrNames;
    }
}
