/*
 * Updates the prompt and append-only flag of an existing attribute block by building an OBJATTR
 * /UPDATE command string and running it through executeRpc. execute first validates the arguments
 * and confirms that the block exists in its product. It then requires at least one of the two
 * settings. It resolves the block's parent object type and reads that type's product, class and id
 * to qualify the command. The RPC result is returned wrapped in an AdmResult.
 */
package solsario.adm.dimensions.cmds.withattrs;

import java.util.Arrays;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.cmds.helper.DoesExistHelper;
import solsario.adm.dimensions.exception.DimBaseCmdException;
import solsario.adm.dimensions.exception.DimInvalidAttributeException;
import solsario.adm.dimensions.exception.DimNotExistsException;
import solsario.adm.dimensions.objects.TypeUtils;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.userattrs.AttributeBlock;
import solsario.adm.dimensions.util.Encoding;
import solsario.adm.dimensions.util.StringUtils;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;

public class UpdateAttrsAttributeBlockCmd
    extends UpdateAttrsCmdRPCExec
{
    public UpdateAttrsAttributeBlockCmd()
        throws AttrException
    {
    }

    public void validateAttr(String attrName, AttrDef attrDef, Object value)
        throws AttrException
    {
        super.validateAttr(attrName, attrDef, value);
        // A null object also fails here, since instanceof is false for null.
        if (attrName.equals("-CmdArguments.AdmObject") && !(value instanceof AttributeBlock))
            throw new AttrException("Error: Object type is not supported!", attrDef, value);
        else
            return;
    }

    public Object execute()
        throws DimBaseCmdException, AdmObjectException, AdmException
    {
        validateAllAttrs();
        AttributeBlock admObj = (AttributeBlock)getAttrValue("-CmdArguments.AdmObject");
        String blockName = (String)admObj.getAttrValue("-AdmAttrNames.id");
        String blockProductName = (String)admObj.getAttrValue("-AdmAttrNames.product_name");
        String prompt = (String)admObj.getAttrValue("-AdmAttrNames.attrblock_prompt");
        Boolean isAppendOnly = (Boolean)admObj.getAttrValue("-AdmAttrNames.attrblock_append_only");
        // Existence is checked before the settings are, so a missing block reports "does not
        // exist" even when nothing was given to update.
        if (!DoesExistHelper.attributeBlockExists(blockProductName, blockName))
            throw new DimNotExistsException("Error: attribute block " + blockName + " does not exists in product " + blockProductName);
        if (prompt == null && isAppendOnly == null)
            throw new DimInvalidAttributeException("Must specify attribute block attributes to be updated");
        // find the parent object type
        AdmObject typeObj = AdmHelperCmd.getParentType(admObj);
        if (typeObj == null)
            throw new DimInvalidAttributeException("Error: Unable to get parent object type.");
        // get parent object type details
        List attrNames = Arrays.asList(new String[] {
            "-AdmAttrNames.product_name", "-AdmAttrNames.parent_class", "-AdmAttrNames.id"
        });
        List attrValues = AdmHelperCmd.getAttributeValues(typeObj, attrNames);
        // Exactly three values are required. Positions 0, 1 and 2 follow the order of attrNames:
        // product, parent class, id.
        if (attrValues == null || attrValues.size() != attrNames.size())
            throw new DimBaseCmdException("Error: failed to query details of the parent object type.");
        String productName = (String)attrValues.get(0);
        Class typeClass = (Class)attrValues.get(1);
        String typeName = (String)attrValues.get(2);
        // The prompt is passed through StringUtils.adjustValue with 240 before it is checked. An
        // empty result is rejected, while a null result simply leaves /PROMPT out of the command.
        prompt = StringUtils.adjustValue(prompt, 240, false);
        if (prompt != null && prompt.length() == 0)
            throw new DimInvalidAttributeException("Error: user prompt must be specified");
        StringBuffer cmdBuf = new StringBuffer(66);    //arbitrary length, can modify
        // Block, product and type names go through Encoding.escapeDMCLI. The parent class becomes
        // a qualifier through TypeUtils.getClassQualifier. Together they give "OBJATTR /UPDATE
        // /TYPE=MM <block> /OBJ_CLASS=<qualifier> /PRODUCT=<product> /OBJ_TYPE=<type>".
        cmdBuf.append("OBJATTR /UPDATE /TYPE=MM ").append(Encoding.escapeDMCLI(blockName)).append(" /OBJ_CLASS=").append(TypeUtils.getClassQualifier(typeClass)).append(" /PRODUCT=").append(Encoding.escapeDMCLI(productName)).append(" /OBJ_TYPE=").append(Encoding.escapeDMCLI(typeName));
        if (prompt != null)
            cmdBuf.append(" /PROMPT=").append(Encoding.escapeDMCLI(prompt));
        // TRUE adds /APPENDONLY, FALSE adds /NOAPPENDONLY, and null adds neither qualifier.
        if (isAppendOnly != null)
            cmdBuf.append(isAppendOnly.booleanValue() ? " /APPENDONLY" : " /NOAPPENDONLY");
        // The command text is stored in the inherited _cmdStr field before executeRpc runs. The
        // value executeRpc returns is wrapped in AdmResult.
        _cmdStr = cmdBuf.toString();
        AdmResult retResult = new AdmResult(executeRpc());
        return retResult;
    }
}
