/*
 * Builds and runs an OBJTYPE /UPDATE_RELATIONSHIP command that changes the minimum and maximum
 * status attributes of a valid relationship object. execute validates its arguments and collects
 * which of the two status attributes were requested. It returns a fixed success result without
 * running anything when the relationship's related parent class is not ChangeDocument or when
 * neither attribute was requested. Otherwise it reads the product, id and class of the parent and
 * related types and maps each class to ITEM or REQUEST. It adds state-attribute qualifiers only
 * when the related type is a request, then stores the string in _cmdStr before calling executeRpc.
 */
package solsario.adm.dimensions.cmds.withattrs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.exception.DimInvalidAttributeException;
import solsario.adm.dimensions.objects.ChangeDocument;
import solsario.adm.dimensions.objects.Item;
import solsario.adm.dimensions.objects.Library;
import solsario.adm.dimensions.objects.ValidCMRelationship;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Encoding;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;

/**
 * This class handles updating attributes of a Valid Change Management
 * Relationship object: the minimum and maximum status attributes of
 * relationships whose parent is a request type.
 * It does so by executing the OBJTYPE /UPDATE_RELATIONSHIP command.
 */
public class UpdateAttrsValidCMRelCmd extends UpdateAttrsCmdRPCExec
{

    public UpdateAttrsValidCMRelCmd() throws AttrException
    {}

    public void validateAttr(String name,AttrDef attrDef,Object attrValue)
        throws AttrException
    {
        super.validateAttr(name,attrDef,attrValue);

        if (name.equals("-CmdArguments.AdmObject"))
        {
            // A null value also fails the instanceof test, so a missing object is rejected here
            // too.
            if (attrValue instanceof ValidCMRelationship == false)
            {
                throw new AttrException("Object type is not supported!", attrDef,
                    attrValue);
            }
        }
    }

    public Object execute()
        throws DimBaseCmdException,DimBaseException,AdmException
    {
        validateAllAttrs();

        // parent object
        AdmObject admObj = (AdmObject)getAttrValue("-CmdArguments.AdmObject");

        // the set of attributes to be updated
        List cmdAttrNames = new ArrayList((List)getAttrValue("-CmdArguments.attributeNames"));

        // query the attributes
        Set attrSet = updateAttrSet(null,cmdAttrNames, "-AdmAttrNames.cmrel_min_status_attrdef");
        // The first result is passed back in so that both requested status attributes gather into
        // one set.
        attrSet = updateAttrSet(attrSet,cmdAttrNames, "-AdmAttrNames.cmrel_max_status_attrdef");
        
        // status attributes are only updated for relationships whose parent class is ChangeDocument
        if(!ChangeDocument.class.equals(admObj.getAttrValue("-AdmAttrNames.cmrel_related_parent_class")))
        {
        	// Returns the same fixed success result as the nothing-requested case below, with its
        	// base id filled in against Library.class, and no command is sent.
        	AdmResult okResult = new AdmResult("SUCCESS: Operation completed\nOperation completed");
        	AdmCmd.populateBaseIdFromAdmResult(this, okResult, Library.class);
        	return okResult;
        }

        // Neither status attribute was requested, so there is nothing to send.
        if (null == attrSet || attrSet.isEmpty())
        {
        	AdmResult okResult = new AdmResult("SUCCESS: Operation completed\nOperation completed");
        	AdmCmd.populateBaseIdFromAdmResult(this, okResult, Library.class);
        	return okResult;
        }

        AdmObject parentTypeObj = (AdmObject)AdmHelperCmd.
        	getAttributeValue(admObj,"-AdmAttrNames.cmrel_type_obj");
        AdmObject childTypeObj = (AdmObject)AdmHelperCmd.
        	getAttributeValue(admObj,"-AdmAttrNames.cmrel_related_type_obj");
        // These hold the values supplied for this update, and either may be null; the fallback
        // lookups below treat null as "not being changed".
        AdmObject minAttrDef = (AdmObject)getAttrValue(admObj,"-AdmAttrNames.cmrel_min_status_attrdef",attrSet);
        AdmObject maxAttrDef = (AdmObject)getAttrValue(admObj, "-AdmAttrNames.cmrel_max_status_attrdef",attrSet);

        // The order product_name, id, parent_class sets the indices 0, 1 and 2 read below for both
        // type objects.
        List attrNames = Arrays.asList(new String[]{"-AdmAttrNames.product_name","-AdmAttrNames.id",
            "-AdmAttrNames.parent_class"});
        List attrs1 =
            AdmHelperCmd.getAttributeValues(parentTypeObj,attrNames);
        List attrs2 = AdmHelperCmd.getAttributeValues(childTypeObj,attrNames);

        // Exactly three values are needed because they are read by fixed index; any other count
        // stops the command before it is built.
        if (null == attrs1 || attrs1.size() != 3)
        	throw new DimBaseCmdException("Failed to query attributes of parent request type.");
        
        if (null == attrs2 || attrs2.size() != 3)
        	throw new DimBaseCmdException("Failed to query attributes of child object type.");

        // Ids are trimmed and upper-cased before use, so " chg " becomes "CHG".
        String parentProductId = ((String)attrs1.get(0)).trim().toUpperCase();
        String parentTypeId = ((String)attrs1.get(1)).trim().toUpperCase();
        Class parentTypeClass = ((Class)attrs1.get(2));

        String childProductId= ((String)attrs2.get(0)).trim().toUpperCase();
        String childTypeId = ((String)attrs2.get(1)).trim().toUpperCase();
        Class childTypeClass = ((Class)attrs2.get(2));
        boolean bDeassignMinAttr = false;
        boolean bDeassignMaxAttr = false;

        if (null != minAttrDef) {
        	// A remove flag set to true on the supplied attribute object asks for that status
        	// attribute to be cleared rather than set.
        	Boolean remove = (Boolean)minAttrDef.getAttrValue("-CmdArguments.remove");
        	if (null != remove && remove.booleanValue())
        		bDeassignMinAttr = true;
        }
        if (null != maxAttrDef) {
        	Boolean remove = (Boolean)maxAttrDef.getAttrValue("-CmdArguments.remove");
        	if (null != remove && remove.booleanValue())
        		bDeassignMaxAttr = true;
        }

        // When only one bound is being changed, the other falls back to the relationship's stored
        // value, so the command still restates it.
        AdmObject _minAttrDef = (minAttrDef==null) ? (AdmObject)AdmHelperCmd.
        	getAttributeValue(admObj,"-AdmAttrNames.cmrel_min_status_attrdef") : minAttrDef;
        AdmObject _maxAttrDef = (maxAttrDef==null) ? (AdmObject)AdmHelperCmd.
        	getAttributeValue(admObj, "-AdmAttrNames.cmrel_max_status_attrdef") : maxAttrDef;

        // Shape of the result: OBJTYPE /UPDATE_RELATIONSHIP <type> /PRODUCT=<product>
        // /OBJ_CLASS=REQUEST /REL_PRODUCT=<product> /REL_TYPE_NAME=<type> /REL_OBJ_CLASS=REQUEST
        // /MIN_STATE_ATTR=<id> /MAX_STATE_ATTR=<id>, with the state parts optional.
        StringBuffer cmdBuf = new StringBuffer("OBJTYPE");
        cmdBuf.append(" ").append("/UPDATE_RELATIONSHIP");
		cmdBuf.append(" ").append(Encoding.escapeDMCLI(parentTypeId));
        cmdBuf.append(" ").append("/PRODUCT").append("=").
			append(Encoding.escapeDMCLI(parentProductId));

		// Item and ChangeDocument are the two parent classes that map to a keyword; any other
		// parent class throws before the command is sent.
		if (parentTypeClass.equals(Item.class))
		{
			cmdBuf.append(" ").append("/OBJ_CLASS").append("=").
				append("ITEM");
		}
		else
		if (parentTypeClass.equals(ChangeDocument.class))
		{
			cmdBuf.append(" ").append("/OBJ_CLASS").append("=").
				append("REQUEST");
		}
		else
		{
			throw new DimInvalidAttributeException("Error: " +
				"Unable to add relationship to specified object type.");
		}

		cmdBuf.append(" ").append("/REL_PRODUCT").append("=").
			append(Encoding.escapeDMCLI(childProductId));
		cmdBuf.append(" ").append("/REL_TYPE_NAME").append("=").
			append(Encoding.escapeDMCLI(childTypeId));

		if (childTypeClass.equals(Item.class))
		{
			cmdBuf.append(" ").append("/REL_OBJ_CLASS").append("=").
				append("ITEM");
		}
		else
		if (childTypeClass.equals(ChangeDocument.class))
		{
			cmdBuf.append(" ").append("/REL_OBJ_CLASS").append("=").
				append("REQUEST");
		}
		else
		{
			throw new DimInvalidAttributeException("Error: " +
				"Unable to add relationship of specified related object type.");
		}

		// State-attribute qualifiers are added only when the related type is a request; for an
		// item they are left out entirely.
		if (childTypeClass.equals(ChangeDocument.class))
		{
			if(bDeassignMinAttr) {
				// An empty quoted value clears the attribute, and a removal takes priority over
				// any supplied or stored value.
				cmdBuf.append(" ").append("/MIN_STATE_ATTR").append("=").append("\"\"");
			} else if (null != _minAttrDef) {
				String minAttrName = (String)AdmHelperCmd.
				getAttributeValue(_minAttrDef,"-AdmAttrNames.id");
				// An empty id adds no qualifier, so that bound is not mentioned in the command.
				if(minAttrName.length() > 0)
					cmdBuf.append(" ").append("/MIN_STATE_ATTR").append("=").
					append(Encoding.escapeDMCLI(minAttrName));
			}

			if(bDeassignMaxAttr) {
				cmdBuf.append(" ").append("/MAX_STATE_ATTR").append("=").append("\"\"");
			} else if (null != _maxAttrDef) {
				String maxAttrName = (String)AdmHelperCmd.
				getAttributeValue(_maxAttrDef,"-AdmAttrNames.id");
				if(maxAttrName.length() > 0)
					cmdBuf.append(" ").append("/MAX_STATE_ATTR").append("=").
					append(Encoding.escapeDMCLI(maxAttrName));
			}
		}

        // executeRpc is called right after, so _cmdStr must hold the finished command by this
        // point.
        _cmdStr = cmdBuf.toString();

        AdmResult retResult = new AdmResult(executeRpc());
        return retResult;

    } // execute
    
}
