/*
 * Updates a master request replication configuration's description and its enabled and offline
 * flags. internalPreExecute checks the ADMIN_REPL privilege and collects which of the three
 * attributes were requested. It calls executeUpdate only when at least one was. executeUpdate
 * confirms that the configuration exists and belongs to the current site. It then writes the
 * changes in one DBIOTransactionManager transaction, ending with a general record update stamped
 * with the current user's id.
 */
package solsario.adm.dimensions.cmds.withattrs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.cmds.CmdUtils;
import solsario.adm.dimensions.cmds.helper.DoesExistHelper;
import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.exception.DimInvalidAttributeException;
import solsario.adm.dimensions.exception.DimLockedException;
import solsario.adm.dimensions.exception.DimNoPrivilegeException;
import solsario.adm.dimensions.exception.DimNotExistsException;
import solsario.adm.dimensions.objects.NetBaseDatabase;
import solsario.adm.dimensions.objects.ReplChdocMasterConfig;
import solsario.adm.dimensions.objects.User;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.dimensions.server.dbio.DBIOTransactionManager;
import solsario.adm.dimensions.server.message.SqlUtils;
import solsario.adm.dimensions.util.StringUtils;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.AttrDef;
import solsario.adm.framework.AttrException;

public class UpdateAttrsReplChdocMasterConfigCmd extends UpdateAttrsCmd {

	public UpdateAttrsReplChdocMasterConfigCmd() throws AttrException{
		
		super();
	}
	
	/**
	 * Adds one check to the inherited ones: the target object must be a ReplChdocMasterConfig.
	 * Other attributes are left to the superclass.
	 */
	public void validateAttr(String attrName, AttrDef attrDef, Object attrValObj) throws AttrException {
		
		super.validateAttr(attrName, attrDef, attrValObj);
		
		if(attrName.equals("-CmdArguments.AdmObject")) {
			if(!(attrValObj instanceof ReplChdocMasterConfig)) {

				throw new AttrException("Object type is not supported!", attrDef, attrValObj);
			}				
		}
	}	
	
	
	protected List internalPreExecute(final AdmObject admObj, List origAttrNames) throws DBIOException, DimBaseException, AdmException {

		// The privilege is checked before any attribute is examined, so a user without ADMIN_REPL
		// fails even when nothing would be updated.
		if (!CmdUtils.hasCurrUserAdminPrivilege("ADMIN_REPL")){
			throw new DimNoPrivilegeException("ADMIN_REPL");
		} 

		// Works on a copy, so the caller's list is never the one handed to updateAttrSet; the copy
		// is what gets returned.
		List attrNames = new ArrayList(origAttrNames);

		// Starts as null and is threaded through the three updateAttrSet calls. A null or empty
		// result after them means none of the three attributes were requested, and no database
		// work is done.
		Set attrSet = null;
		
		attrSet = updateAttrSet(attrSet, attrNames, "-AdmAttrNames.description");
		attrSet = updateAttrSet(attrSet, attrNames, "-AdmAttrNames.REPL_IS_ENABLED");
		attrSet = updateAttrSet(attrSet, attrNames, "-AdmAttrNames.REPL_IS_OFFLINE");
		
		if(attrSet == null || attrSet.isEmpty()) return attrNames; // nothing to update

		executeUpdate(admObj,attrSet);
		return attrNames;
	}

	
	private void executeUpdate(final AdmObject admObj,Set attrSet) throws DBIOException, DimBaseException,AdmException 
	{
		final long configUid = ((AdmUidObject) admObj).getUid();
		// The values come back in the order the names are listed, so index 0 is the id and index 1
		// the base database uid.
		List attrs = AdmHelperCmd.getAttributeValues(admObj, Arrays.asList(new Object[] {
				"-AdmAttrNames.id",
				"-AdmAttrNames.REPL_BASEDB_UID"}));
		final String configId = (String) attrs.get(0);
		final long replBasedbUid = ((Long)attrs.get(1)).longValue();
				
		// The description goes through StringUtils.adjustValue with a limit of 240 before any
		// database work.
		final String description = StringUtils.adjustValue(
				(String)getAttrValue(admObj, "-AdmAttrNames.description", attrSet),
				240, false);
		final Boolean isEnabled = (Boolean)getAttrValue(admObj, "-AdmAttrNames.REPL_IS_ENABLED", attrSet);
		final Boolean isOffline = (Boolean)getAttrValue(admObj, "-AdmAttrNames.REPL_IS_OFFLINE", attrSet);

		// 61 is the replication class passed both here and to the ownership query, so both checks
		// look at the same kind of configuration.
		if (!DoesExistHelper.masterReplConfigExists(configId, 61)) {
			throw new DimNotExistsException("Master request replication configuration " + configId + " does not exist.");
		}
		 
		final AdmObject thisSite = AdmCmd.getCurRootObj(NetBaseDatabase.class);
		// Stays 0 when no NetBaseDatabase root object is available, and that 0 is then the site
		// uid bound into the ownership query.
		long thisSiteUid = 0L;
		 
		if (thisSite != null) {
			thisSiteUid = ((AdmUidObject)thisSite).getUid();
		}
		
		// only configurations owned by this site may be updated
		if (!isLocalReplConfig(null, configUid, 61, thisSiteUid)) {
			// The ownership query is given a null DBIO, so isLocalReplConfig opens and closes its
			// own DBIO before the transaction below starts.
			throw new DimLockedException("Remote master request replication configuration " + configId + " is not updatable.");
		}
		
		// Rejects a request whose attributes were named but all resolved to null, since there
		// would be nothing to write.
		if (description == null && isEnabled == null && isOffline == null
			&& !attrSet.isEmpty()) {
			throw new DimInvalidAttributeException("Must specify replication configuration attributes to be updated");
		}
			
		new DBIOTransactionManager().execute(new DBIOTransactionManager.DBIOTransaction() {
			public void execute(DBIO dbCtx) throws Exception {
				// Records whether either update ran; the final record update, carrying the current
				// user's id, happens only then. Each statement is written and closed before the
				// next one reuses the same DBIO.
				boolean bDirty = false;

				if (description != null) {
					SqlUtils.updateSysobjDesc(dbCtx, configUid, description);
					dbCtx.write(65536);
					dbCtx.close(131072);
					bDirty = true;
				}
				if (isEnabled != null || isOffline != null) {
					SqlUtils.updateSysobjAttrs(dbCtx, configUid, null, null, isEnabled, null, null, null, isOffline);
					dbCtx.write(65536);
					dbCtx.close(131072);
					bDirty = true;
				}
				if (bDirty) {
					SqlUtils.updateSysobj(dbCtx, configUid, ((User)AdmCmd.getCurRootObj(User.class)).getId());
					dbCtx.write(65536);
					dbCtx.close(131072);
				}
			}
		});
		
	}	

	/**
	 * Binds the configuration uid, the replication class and the site uid in that order, and
	 * returns whether the query yields a row. With a given DBIO it calls resetMessage on it and
	 * passes flags to read and close. With null it creates a new DBIO for the same message and
	 * closes it.
	 */
	private boolean isLocalReplConfig(DBIO dbCtx, long configUid, int replClass, long siteUid) throws AdmException
	{
		if (dbCtx != null) {
			dbCtx.resetMessage(1498);
			dbCtx.bindInput(configUid);
			dbCtx.bindInput(replClass);
			dbCtx.bindInput(siteUid);
			dbCtx.readStart();
			boolean isOwned = dbCtx.read(512);
			dbCtx.close(131072);
			return isOwned;
		}
		dbCtx = new DBIO(1498);
		dbCtx.bindInput(configUid);
		dbCtx.bindInput(replClass);
		dbCtx.bindInput(siteUid);
		dbCtx.readStart();
		boolean isOwned = dbCtx.read();
		dbCtx.close();
		return isOwned;			
	}
}
