/*
 * Runs a BLI command for one item object over RPC. The constructor declares three required
 * arguments (the object, a user filename and a format) and two optional ones (a user-name format
 * and a workset). validateAttr accepts only items that are not directories, only the XML or
 * XML-SRC formats, and only four user-name formats. execute builds the command from these values
 * in a fixed order and returns what executeRpc gives back.
 */
package solsario.adm.dimensions.cmds.withbody;

import solsario.adm.dimensions.cmds.CmdUtils;
import solsario.adm.dimensions.cmds.RPCExecCmd;
import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.objects.Item;
import solsario.adm.dimensions.objects.ItemFile;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Encoding;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

public class AnnotateCmd extends RPCExecCmd
{
    /**
     * These two constants are the only format values validateAttr accepts.
     */
    public static final String XML_FORMAT = "XML";
    public static final String XML_FORMAT_SRC = "XML-SRC";

	public AnnotateCmd() throws AttrException
	{
        setAlias("WithBody.Annotate");
        // The true flag marks the argument as required; the user-name format and workset below are
        // declared optional with false.
        setAttrDef(new CmdArgDef("-CmdArguments.AdmObject",true,AdmObject.class));//dirs are not supported for now....just items
        setAttrDef(new CmdArgDef("-CmdArguments.userFilename",true,String.class));      
        setAttrDef(new CmdArgDef("-CmdArguments.blameFormat",true,String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.userNameFormat",false,String.class));
        setAttrDef(new CmdArgDef("-CmdArguments.Workset",false,AdmObject.class));
    }

    public void validateAttr(String name, AttrDef attrDef, Object attrValue) throws AttrException
    {
        super.validateAttr(name,attrDef,attrValue);

        if (name.equals("-CmdArguments.AdmObject"))
        {
            if (attrValue instanceof Item == false)
            {
                throw new AttrException("Error: Object type is not supported!", attrDef,
                    attrValue);
            }
            // Only ItemFile objects have their path checked, and one whose path names a directory
            // is rejected; other Item objects pass without a path check.
            if (attrValue instanceof ItemFile) {
            	String path = ((ItemFile)attrValue).getFileName();
            	if (null != path && CmdUtils.isDirItemPath(path))
            		throw new AttrException("Error: Dirs is not supported!", attrDef, attrValue);
            }            
        }
        else
        if (name.equals("-CmdArguments.blameFormat"))
        {
        	// The match is exact and case-sensitive, so "xml" is rejected.
        	if(!attrValue.equals(XML_FORMAT) && !attrValue.equals(XML_FORMAT_SRC))
        		throw new AttrException("Error: Format is not supported!", attrDef, attrValue);
        }
        else
            if (name.equals("-CmdArguments.userNameFormat"))
            {
            	// Null is allowed because the argument is optional; any other value must be one of
            	// the four listed strings exactly.
            	if(attrValue != null && !attrValue.equals("id") && !attrValue.equals("fullname") && !attrValue.equals("id+fullname") && !attrValue.equals("fullname+id") )
            		throw new AttrException("Error: This user display name format is not supported!", attrDef, attrValue);
            }          
    }

    public Object execute() throws DimBaseCmdException, AdmObjectException,AdmException
    {
        // All arguments are validated before their values are read, so the unescaped format and
        // user-name format appended below are already limited to the allowed values.
        validateAllAttrs();

        AdmObject admObj = (AdmObject)getAttrValue("-CmdArguments.AdmObject");
        String userFile = (String)getAttrValue("-CmdArguments.userFilename");
        String format = (String)getAttrValue("-CmdArguments.blameFormat");
        String usernameformat = (String)getAttrValue("-CmdArguments.userNameFormat");
        AdmObject workset = (AdmObject)getAttrValue("-CmdArguments.Workset");
    
        StringBuffer sb = new StringBuffer("BLI");
        sb.append(" ").append(Encoding.escapeSpec(admObj.getAdmSpec().getSpec()));
        sb.append(" ").append("/USER_FILENAME").append("=");
        sb.append(Encoding.escapeSpec(userFile));
        
        // The format goes in without escaping, which relies on validation having limited it to XML
        // or XML-SRC.
        if(format != null && !format.isEmpty())
        {
        	sb.append(" ").append("/FORMAT").append("=");
        	sb.append(format);        	
        }
        
        if(usernameformat != null && !usernameformat.isEmpty())
        {
        	sb.append(" ").append("/USERNAMEFORMAT").append("=");
        	sb.append(usernameformat);        	
        }
        
        sb.append(" ").append("/WORKSET").append("=");
        if(workset != null)
        {
        	sb.append(Encoding.escapeSpec(workset.getAdmSpec().getSpec()));
        }
        else
        {
        	sb.append("\""+"$GENERIC:$GLOBAL"+"\"");        
        }        
        
        // executeRpc is called next, so _cmdStr must hold the finished command first.
        _cmdStr = sb.toString();

        return executeRpc();
    }

}
