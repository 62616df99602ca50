/*
 * Records a tool's request-provider id and up to three extra attribute values, and can then clear
 * working lists. execute validates the arguments, takes the tool uid from the object's base id and
 * checks the ADMIN_IDMTOOLMAN privilege. It then writes and commits the id and calls
 * saveAttributes, which inserts or updates the tool's row of three attribute values. Working lists
 * are deleted only when the optional flag is true.
 */
package solsario.adm.dimensions.cmds.withattrs;

import java.util.Map;

import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.cmds.CmdUtils;
import solsario.adm.dimensions.cmds.DBIOCmd;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.exception.DimInvalidAttributeException;
import solsario.adm.dimensions.exception.DimNoPrivilegeException;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.dimensions.server.message.SqlUtils;
import solsario.adm.dimensions.util.StringUtils;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;
import solsario.adm.framework.CmdArgDef;

public class UpdateAttrsRequestProviderCmd extends DBIOCmd {
	/**
	 * Keys looked up in the attribute map; their values fill the three attribute slots in this
	 * order.
	 */
	private final static String ATTR1="attr_1";
	private final static String ATTR2="attr_2";
	private final static String ATTR3="attr_3";
    
	public UpdateAttrsRequestProviderCmd() throws AttrException {
	
		setAlias("WithAttrs.Update");
		setAttrDef(new CmdArgDef("-CmdArguments.AdmObject", true, AdmObject.class));
		setAttrDef(new CmdArgDef("-AdmAttrNames.id", true, String.class));
		// Declared without a type; validateAttr requires the value to be a Map.
		setAttrDef(new CmdArgDef("-CmdArguments.attributeNames", true)); //Map
		setAttrDef(new CmdArgDef("-CmdArguments.delete_working_lists", false, Boolean.class));
	}	
	

	public void validateAttr(String attrName, AttrDef attrDef, Object attrValObj) throws AttrException {		
		super.validateAttr(attrName, attrDef, attrValObj);
		
		if ( attrName.equals("-CmdArguments.attributeNames")) {
		    if (!(attrValObj instanceof Map))throw new AttrException("Error: Attribute name should be a " + "Map of names and values", attrDef, attrValObj);
		}
	}
		

	public Object execute() throws DBIOException, DimBaseException, AdmException {
		validateAllAttrs();
        // The id is adjusted to a limit of 1024 before it is bound.
        String id = StringUtils.adjustValue((String)getAttrValue("-AdmAttrNames.id"), 1024);		
        
		AdmObject admObj = (AdmObject) getAttrValue("-CmdArguments.AdmObject");
		
		AdmBaseId tool_base = admObj.getAdmBaseId();
		
        long tool_id=0;
       
        // A base id that is not an AdmUid leaves tool_id at 0, which the next check rejects just
        // as it rejects a zero or negative uid.
        if(tool_base instanceof AdmUid)tool_id=((AdmUid)tool_base).getUid();
        
        if(tool_id<=0) {
             throw new DimInvalidAttributeException("Error: wrong parent key : "+tool_id);
        }
		
		// Checked after the uid, so a malformed object fails with the key error even for users
		// without the privilege.
		if(!CmdUtils.hasCurrUserAdminPrivilege("ADMIN_IDMTOOLMAN"))
			throw new DimNoPrivilegeException("ADMIN_IDMTOOLMAN");

		// Binds the tool uid and then the id, and commits before saveAttributes runs its own
		// queries.
		DBIO query = new DBIO(-93072);        
        query.bindInput(tool_id);
        query.bindInput(id);
        query.write();
        query.commit();
 
		saveAttributes(tool_id);
		
		Boolean deleteWorkingLists = (Boolean)getAttrValue("-CmdArguments.delete_working_lists");
		// A null flag counts as false. Both deletions run on the same DBIO, each written and then
		// closed before the next.
		if (deleteWorkingLists!=null && deleteWorkingLists){
			SqlUtils.deleteAllWorkingList1(query);
			query.write(65536);
			query.close(131072);
			SqlUtils.deleteAllWorkingList2(query);
			query.write(65536);
			query.close(131072);
		}


		return new AdmResult("Operation completed");
	}


	/**
	 * Does nothing when the map is empty. Otherwise it checks for an existing row for the tool,
	 * then runs the update statement if one is found and the insert if not. It binds the tool uid
	 * first and then attr_1 to attr_3. Keys missing from the map bind as null, and any present
	 * value must be a String or the cast fails.
	 */
	protected void saveAttributes(long tool_id) throws DBIOException,DimBaseException, AdmException {

		Map attrNamesValues = null;
		attrNamesValues = (Map)getAttrValue("-CmdArguments.attributeNames");

		if (attrNamesValues.size() > 0) {
			boolean record_found=false;
		
			DBIO query = new DBIO("select TOOL_UID from EXT_TOOL_ATTRIBUTES where TOOL_UID= :I1");
			query.bindInput(tool_id);
			query.readStart(512);
			if(query.read(512)) record_found=true;
			query.close();			

			String attr1 = (String)attrNamesValues.get(ATTR1);
			String attr2 = (String)attrNamesValues.get(ATTR2);
			String attr3 = (String)attrNamesValues.get(ATTR3);
			
			// insert new attributes, or update the existing record
			int queryId = -93071;
			if(record_found) queryId = -93070;
			
			query = new DBIO(queryId);
			query.bindInput(tool_id);
			// The update path binds with bindInputOrNullCode while the insert uses
			// bindInputOrNull, so the two statements use different null-binding calls.
			if(record_found){
				query.bindInputOrNullCode(attr1);
				query.bindInputOrNullCode(attr2);					
				query.bindInputOrNullCode(attr3);
			}else{
				query.bindInputOrNull(attr1);
				query.bindInputOrNull(attr2);					
				query.bindInputOrNull(attr3);
			}
			query.write();			
			query.commit();			
        }
	}	
}
