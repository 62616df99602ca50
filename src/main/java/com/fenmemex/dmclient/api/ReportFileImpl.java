/*
 * Wraps a single report-file AdmObject and exposes its attributes and two file transfers. Each
 * getter calls checkState, reads one named attribute from admObj and casts it, and passes any
 * AdmException to ExceptionHandler.handleException. importFile and exportFile instead build an
 * Actionable command against getAdmObject(), pass the local filename as its userFilename argument,
 * and run it through executeCommand while this object's connection is bound to the current thread.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.ReportFile;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * Implementation of the ReportFile interface.
 */

class ReportFileImpl extends DimensionsObjectImpl implements ReportFile {

    //*****************************************************
    // Constructor.
    //*****************************************************

    public ReportFileImpl(AdmObject admObj, DimensionsConnection conn) {
		super(admObj, conn);
    }

    //*****************************************************
    // Getter methods.
    //*****************************************************

    public String getFileId() throws DimensionsRuntimeException {
    	// checkState runs before any attribute is read, in every getter here.
    	checkState();
    	String id = null;
    	try {
	    	id = (String)(admObj.getAttrValue("-AdmAttrNames.id"));
    	} catch (AdmException ae) {
    		// If handleException returns instead of throwing, id is still null and null is
    		// returned; every getter in this class follows the same pattern.
    		ExceptionHandler.handleException(ae);
    	}
    	return id;
    }

    public String getRevision() throws DimensionsRuntimeException {
    	checkState();
    	String revision = null;
    	try {
	    	revision = (String)(admObj.getAttrValue("-AdmAttrNames.revision"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
	    return revision;
    }

    public String getCreatedBy() throws DimensionsRuntimeException {
    	checkState();
	    String createdBy = null;
    	try {
	    	createdBy = (String)(admObj.getAttrValue("-AdmAttrNames.originator"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
		return createdBy;
    }

    public String getCreationDate() throws DimensionsRuntimeException {
    	checkState();
		String creationDate = null;
    	try {
	    	creationDate = (String)(admObj.getAttrValue("-AdmAttrNames.create_date"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
		return creationDate;
    }

    public String getLastImportedBy() throws DimensionsRuntimeException {
    	checkState();
		String importedBy = null;
    	try {
	    	// The last importer comes from the user_name attribute and the last import date from
	    	// update_date.
	    	importedBy = (String)(admObj.getAttrValue("-AdmAttrNames.user_name"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
    	return importedBy;
    }

    public String getLastImportDate() throws DimensionsRuntimeException {
    	checkState();
		String lastImportDate = null;
    	try {
	    	lastImportDate = (String)(admObj.getAttrValue("-AdmAttrNames.update_date"));
		} catch (AdmException ae) {
			ExceptionHandler.handleException(ae);
		}
		return lastImportDate;
    }

	public void importFile(String filename) throws DimensionsRuntimeException {
		checkState();
		// Binds this object's connection to the calling thread for the command. The returned value
		// is handed back to unsetThreadConnection in the finally block, so the binding is undone
		// even when the command fails.
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			Cmd cmd = AdmCmd.getCmd("Actionable.UpdateReportFile", getAdmObject());
			cmd.setAttrValue("-CmdArguments.userFilename", filename);
			// The command result is only written to the debug output; nothing is returned to the
			// caller.
			Debug.println(executeCommand(cmd).toString());
		} catch (AdmException ae) {
            ExceptionHandler.handleException(ae);
    	} finally {
	        DimensionsConnectionManager.unsetThreadConnection(dc);
		}

	}

	public void exportFile(String filename) throws DimensionsRuntimeException {
		checkState();
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		// save() is called before the fetch command is built. It runs with the thread connection
		// already bound, outside the try block.
		save();
		try {
			Cmd cmd = AdmCmd.getCmd("Actionable.FetchReportFile", getAdmObject());
			cmd.setAttrValue("-CmdArguments.userFilename", filename);
			Debug.println(executeCommand(cmd).toString());
		} catch (AdmException ae) {
            ExceptionHandler.handleException(ae);
    	} finally {
	        DimensionsConnectionManager.unsetThreadConnection(dc);
		}

	}

    public String getExportFilename() throws DimensionsRuntimeException {
    	checkState();
    	String fileName = null;
    	try {
	    	fileName = (String)(admObj.getAttrValue("-AdmAttrNames.urf_export_filename"));
		} catch (AdmException ae) {
			ExceptionHandler.handleException(ae);
		}
		return fileName;
    }

	public boolean getRunsReport() throws DimensionsRuntimeException {
    	checkState();
    	Boolean runsReport = null;
    	try {
    		runsReport = (Boolean)(admObj.getAttrValue("-AdmAttrNames.urf_is_head_report"));
    	} catch (AdmException ae) {
			ExceptionHandler.handleException(ae);
    	}
		// A missing (null) head-report flag is reported as false instead of raising an exception.
		return (runsReport != null ? runsReport.booleanValue() : false);
	}

}
