/*
 * Abstract base for attribute-update commands that run over RPC. The constructor registers the
 * alias and the object, attribute-name and workset argument definitions. A PutUserDefinedAttrsCmd
 * and the user attribute names are cached per object, and the cache is cleared whenever the object
 * or name argument is set again. Subclasses get pre- and post-execute hooks that return the name
 * list unchanged by default. They also get a deferred-error list, which getDeferredError collapses
 * into one exception.
 */
package solsario.adm.dimensions.cmds.withattrs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.RPCExecCmd;
import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.system.PasswordAuthPointInfo;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.Cmd;
import solsario.adm.framework.CmdArgDef;

public abstract class UpdateAttrsCmdRPCExec
    extends RPCExecCmd
{

    public UpdateAttrsCmdRPCExec()
        throws AttrException
    {
        setAlias("WithAttrs.Update");
        setAttrDef(new CmdArgDef("-CmdArguments.AdmObject", true, AdmObject.class));
        setAttrDef(new CmdArgDef("-CmdArguments.attributeNames", true));
        setAttrDef(new CmdArgDef("-CmdArguments.Workset", false, java.lang.String.class));
    }

    public void validateAttr(String attrName, AttrDef attrDef, Object value)
        throws AttrException
    {
        super.validateAttr(attrName, attrDef, value);
        // Names may be a single String or a List. A null value fails both instanceof tests and is
        // rejected.
        if (attrName.equals("-CmdArguments.attributeNames") && !(value instanceof String) && !(value instanceof List))
            throw new AttrException("Error: Attribute name should be a singular String or a List of String's", attrDef, value);
        else
            return;
    }

    private Cmd _userAttrsCmd = null;
    private List _userAttrNames = null;

    public void setAttrValue(String attrName, Object value)
        throws AttrException
    {
        // Clearing the caches here makes the next initUserAttrsCmd build a command for the new
        // object or names, instead of reusing the previous one.
        if (attrName.equals("-CmdArguments.AdmObject") || attrName.equals("-CmdArguments.attributeNames"))
        {
            _userAttrsCmd = null;
            _userAttrNames = null;
        }
        super.setAttrValue(attrName, value);
    }

    protected Cmd initUserAttrsCmd(AdmObject admObj)
        throws DimBaseCmdException, AdmObjectException, AdmException
    {
        // The command is created once, and admObj is used only at that moment. Later calls with
        // another object get the cached command until setAttrValue clears it.
        if (_userAttrsCmd == null)
            _userAttrsCmd = AdmCmd.getCmd("PutUserDefinedAttrsCmd", admObj);
        // The auth point info is copied on every call, not only when the command is created, so
        // the current value is always forwarded. The cast throws ClassCastException if the stored
        // value is of another type.
        if ((PasswordAuthPointInfo)getAttrValue("-CmdArguments.auth_point_info") != null)
            _userAttrsCmd.setAttrValue("-CmdArguments.auth_point_info", getAttrValue("-CmdArguments.auth_point_info"));
        return _userAttrsCmd;
    }

    protected List internalPreExecute(AdmObject admObj, List originalAttrNameList)
        throws DimBaseCmdException, AdmObjectException, AdmException
    {
        return originalAttrNameList;
    }

    protected List internalPostExecute(AdmObject admObj, List originalAttrNameList)
        throws DimBaseCmdException, AdmObjectException, AdmException
    {
        return originalAttrNameList;
    }

    private List deferredErrors = null;

    /**
     * Null errors are ignored, and the list is created on the first real error.
     */
    protected void addDeferredError(AdmException error)
    {
        if (error == null)
            return;
        if (deferredErrors == null)
            deferredErrors = new ArrayList();
        deferredErrors.add(error);
    }

    /**
     * With no errors this returns null. With one error it returns that exception itself. With
     * several it returns a new AdmException whose message joins each message followed by a
     * newline: messages "A" and "B" give "A\nB\n". Each collected error is logged when error
     * logging is enabled.
     */
    private AdmException getDeferredError()
    {
        if (deferredErrors == null || deferredErrors.size() == 0)
            return null;
        if (deferredErrors.size() == 1)
        {
            if (Debug.isErrorEnabled())
                Debug.error((AdmException)deferredErrors.get(0));
            return (AdmException)deferredErrors.get(0);
        } else
        {
            StringBuilder resultMsg = new StringBuilder();
            for (Iterator i = deferredErrors.iterator(); i.hasNext();)
            {
                AdmException ex = (AdmException)i.next();
                resultMsg.append(ex.getMessage());
                resultMsg.append('\n');
                if (Debug.isErrorEnabled())
                    Debug.error(ex);
            }

            return new AdmException(resultMsg.toString());
        }
    }
}
