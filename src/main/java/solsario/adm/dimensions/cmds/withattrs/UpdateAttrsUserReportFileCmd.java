/*
 * Updates the export filename of a user report file, and only for users who hold the
 * ADMIN_REPORTMAN privilege. execute checks that privilege before handing over to the inherited
 * update flow. internalPreExecute takes the export-filename attribute from a copy of the requested
 * names and writes it to the database with a DBIO query and commit, then returns the copied list.
 */
package solsario.adm.dimensions.cmds.withattrs;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import solsario.adm.dimensions.cmds.CmdUtils;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.exception.DimInvalidAttributeException;
import solsario.adm.dimensions.exception.DimNoPrivilegeException;
import solsario.adm.dimensions.objects.UserReportFile;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.dimensions.server.message.SqlUtils;
import solsario.adm.dimensions.util.StringUtils;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;

public class UpdateAttrsUserReportFileCmd extends UpdateAttrsCmd
{

	public UpdateAttrsUserReportFileCmd() throws AttrException
	{
	}

    public void validateAttr(String name,AttrDef attrDef,Object attrValue) throws AttrException
    {
       super.validateAttr(name,attrDef,attrValue);
		 if (name.equals("-CmdArguments.AdmObject")) {
		 	// Rejects null as well as any object that is not a UserReportFile.
		 	if (null == attrValue || !(attrValue instanceof UserReportFile))
		 		throw new AttrException("Error: Object type is not supported!", attrDef,attrValue);
		 }
    }

    public Object execute() throws DBIOException, DimBaseException,AdmException
    {
    	// The privilege check runs before super.execute, so a user without it gets
    	// DimNoPrivilegeException before any attribute work or database write.
    	if (!CmdUtils.hasCurrUserAdminPrivilege("ADMIN_REPORTMAN"))
			throw new DimNoPrivilegeException ("ADMIN_REPORTMAN");

		return super.execute();
	}

	protected List internalPreExecute(AdmObject admObj,List origAttrNames)
			throws DBIOException, DimBaseException, AdmException
	{
		// Working on a copy keeps any change updateAttrSet makes to the list away from the
		// caller's origAttrNames.
		List attrNames = new ArrayList(origAttrNames);

		Set attrSet = updateAttrSet(null,attrNames,"-AdmAttrNames.urf_export_filename");

		// The database write happens only when the export filename is among the requested
		// attributes.
		if (null != attrSet && !attrSet.isEmpty()) {
			updateReportFileAttrs(admObj,attrSet);
		}
		return attrNames;
	}

	private void updateReportFileAttrs(AdmObject admObj, Set attrSet)
		throws DBIOException, DimBaseException, AdmException
	{
		String exportFilename = (String)getAttrValue(admObj, "-AdmAttrNames.urf_export_filename", attrSet);
    	// The value passes through StringUtils.adjustValue with a limit of 240 before the
    	// emptiness check, so the check sees the adjusted value.
    	exportFilename = StringUtils.adjustValue(exportFilename, 240, false);
    	
    	if ((null == exportFilename || exportFilename.length() == 0) && !attrSet.isEmpty()){
		      throw new DimInvalidAttributeException("Error: the export report filename must be specified.");
    	}
		DBIO query = SqlUtils.updateCplAttrs(((AdmUidObject)admObj).getAdmUid().getUid(), exportFilename, null);
	    // A write that affects zero rows counts as failure and throws before commit, so commit
	    // only follows a non-zero write.
	    if (query.write() == 0) {
	    	throw new DimInvalidAttributeException("Error: failed to update report file attributes.");
	    }		
	    query.commit ();		
	}
	
}
