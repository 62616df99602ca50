package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.LifecycleImageRevision;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * Represents a LifecycleImageRevision object in Dimensions
 */
class LifecycleImageRevisionImpl extends DimensionsObjectImpl implements LifecycleImageRevision {
	/**
	 * Primary constructor for the class
	 * @param admObj
	 *            the low level object used to interact with the object
	 * @param conn
	 *            the connection to use for all interactions with the object
	 */
	public LifecycleImageRevisionImpl(AdmObject admObj,
			DimensionsConnection conn) {
		super(admObj, conn);
	}

	/**
	 * Gets the lifecycle image revision object's revision attribute.
	 * 
	 * @return the lifecycle image revision object's revision attribute.
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error is encountered
	 */
	@Override
	public String getRevision() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			// The revision is held in the id attribute of this object, not in a separate revision
			// attribute.
			value = (String) admObj.getAttrValue("-AdmAttrNames.id");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/**
	 * Gets the lifecycle image revision object's created by attribute.
	 * 
	 * @return the lifecycle image revision object's created by attribute.
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error is encountered
	 */
	@Override
	public String getCreatedBy() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			value = (String) admObj.getAttrValue("-AdmAttrNames.originator");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/**
	 * Gets the lifecycle image revision object's creation date attribute.
	 * 
	 * @return the lifecycle image revision object's creation date attribute.
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error is encountered
	 */
	@Override
	public String getCreationDate() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			value = (String) admObj.getAttrValue("-AdmAttrNames.create_date");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/**
	 * Gets the lifecycle image revision object's last imported by attribute.
	 * 
	 * @return the lifecycle image revision object's last imported by attribute.
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error is encountered
	 */
	@Override
	public String getLastImportedBy() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			value = (String) admObj.getAttrValue("-AdmAttrNames.user_name");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/**
	 * Gets the lifecycle image revision object's last import date attribute.
	 * 
	 * @return the lifecycle image revision object's last import date attribute.
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error is encountered
	 */
	@Override
	public String getLastImportDate() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			value = (String) admObj.getAttrValue("-AdmAttrNames.update_date");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/**
	 * Imports a lifecycle image from the given local file name into this
	 * revision
	 * @param filename the name of the local file to import.
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error is encountered
	 **/
	@Override
	public void importFile(String filename) throws DimensionsRuntimeException {
		checkState();
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		save();
		try {
			// The update command runs against the lifecycle object, found from the scope of this
			// revision's base id. The revision is named through the revision argument, which comes
			// from getRevision and so from the id attribute.
			AdmObject lifecycleObj = AdmCmd.getObject(getAdmObject().getAdmBaseId().getScope());
			Cmd cmd = AdmCmd.getCmd("Actionable.UpdateLifecycleImage",lifecycleObj);
			cmd.setAttrValue("-CmdArguments.userFilename", filename);
			cmd.setAttrValue("-CmdArguments.revision", getRevision());
			// always replace the image if one already exists
			cmd.setAttrValue("-CmdArguments.replace", Boolean.TRUE);
			// The command result is only written to the debug output; nothing is returned to the
			// caller. exportFile does the same.
			Debug.println(executeCommand(cmd).toString());
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

	/**
	 * Exports a lifecycle image file into the given local file name
	 * @param filename the name of the local file to export.
	 * @throws DimensionsRuntimeException
	 *             if a Dimensions API error is encountered
	 **/
	@Override
	public void exportFile(String filename) throws DimensionsRuntimeException {
		checkState();
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		save();
		try {
			// Unlike importFile, the fetch command runs on this revision object itself, and no
			// revision argument is set.
			Cmd cmd = AdmCmd.getCmd("Actionable.FetchLifecycleImage",getAdmObject());
			cmd.setAttrValue("-CmdArguments.userFilename", filename);
			Debug.println(executeCommand(cmd).toString());
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

}
