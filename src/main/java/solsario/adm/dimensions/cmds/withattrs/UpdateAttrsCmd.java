package solsario.adm.dimensions.cmds.withattrs;

import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;
import solsario.adm.framework.CmdArgDef;

/**
 * Base of the update commands that write an object's attributes through database statements.
 * A subclass takes the names it handles off the list in internalPreExecute and writes them; the
 * names left over are handed to the "PutUserDefinedAttrsCmd" command of the object's class.
 */
public abstract class UpdateAttrsCmd extends WithAttrsCmd
{

    public UpdateAttrsCmd()
        throws AttrException
    {
        super("WithAttrs.Update");
        setAttrDef(new CmdArgDef("-CmdArguments.Workset", false, String.class));
    }

    public Object execute()
        throws DBIOException, DimBaseException, AdmException
    {
        validateAllAttrs();
        AdmObject admObj = (AdmObject)getAttrValue("-CmdArguments.AdmObject");
        List attrNames = getAttrNames();

        List rest = internalPreExecute(admObj, attrNames);
        if (rest != null && !rest.isEmpty())
        {
            Cmd userAttrsCmd = AdmCmd.getCmd("PutUserDefinedAttrsCmd", admObj);
            userAttrsCmd.setAttrValue("-CmdArguments.attributeNames", rest);
            userAttrsCmd.execute();
        }
        internalPostExecute(admObj, attrNames);

        AdmResult result = new AdmResult("Operation completed");
        AdmCmd.populateBaseIdFromAdmResult(this, result, admObj.getClass());
        return result;
    }

    /**
     * Writes the attributes this command handles and returns the names left for the generic
     * update; the default hands all of them on.
     */
    protected List internalPreExecute(AdmObject admObj, List origAttrNameList)
        throws DBIOException, DimBaseException, AdmException
    {
        return origAttrNameList;
    }

    /**
     * Runs after every attribute is written; the default does nothing more.
     */
    protected List internalPostExecute(AdmObject admObj, List origAttrNameList)
        throws DBIOException, DimBaseException, AdmException
    {
        return origAttrNameList;
    }
}
