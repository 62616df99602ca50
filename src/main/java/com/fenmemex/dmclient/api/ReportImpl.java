/*
 * Wraps a single report AdmObject. Getters read its description, name, operating system, scope and
 * prompts 2 to 8; setters write the description, prompts and scope back into admObj. Each setter
 * first adds the attribute name to the collection returned by getAttrNames() and then sets the
 * value, so the object holds both the new value and a record of which attributes were set. getOs
 * and getScope map the stored strings onto OsType and ReportScope constants, falling back to one
 * fixed constant for anything unrecognised. Report files are linked and unlinked through
 * AdmRelator, and getReportFiles returns the linked files as ReportFileImpl wrappers that share
 * this report's connection.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.helpers.AdmRelator;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.OsType;
import com.fenmemex.dmclient.objects.Report;
import com.fenmemex.dmclient.objects.ReportFile;
import com.fenmemex.dmclient.objects.ReportScope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Implementation of the Report interface. Provides access to the report attributes
 * and to the report files assigned to the report.
 */

class ReportImpl extends DimensionsObjectImpl implements Report {
	
	//*********************************************************
	// Constructors.
	//*********************************************************
	
    public ReportImpl(AdmObject admObj, DimensionsConnection conn) {
		super(admObj, conn);
    }

    //*****************************************************
	// Misc methods.
	//*****************************************************

	public void assignReportFile(ReportFile reportFile, boolean runsReport) throws DimensionsRuntimeException {
		// The null check comes before the cast. Any ReportFile that is not a DimensionsObjectImpl
		// then fails with ClassCastException.
		if (reportFile == null)
			throw new NullPointerException("Error: reportFile is null.");
		AdmObject reportFileObj = ((DimensionsObjectImpl)reportFile).getAdmObject();
		DimensionsConnection dc =  DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			// The head-report flag is set on the report file's AdmObject only when runsReport is
			// true; passing false leaves any existing value untouched. The flag is set before the
			// relator call, so it is already on the object when the assignment runs.
			if (runsReport)
				reportFileObj.setAttrValue("-AdmAttrNames.urf_is_head_report", Boolean.TRUE);
			// The final argument false selects assignment; deassignReportFile passes true to the
			// same method to remove the link.
			AdmRelator.assignReportFileToReport(reportFileObj, admObj, false);
		} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	} finally {
    		DimensionsConnectionManager.unsetThreadConnection(dc);
    	}
	}

	public void deassignReportFile(ReportFile reportFile) throws DimensionsRuntimeException {
		if (reportFile == null)
			throw new NullPointerException("Error: reportFile is null.");
		AdmObject reportFileObj = ((DimensionsObjectImpl)reportFile).getAdmObject();
		DimensionsConnection dc =  DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			// This is the same relator call as in assignReportFile, with the last argument true.
			// The report file's head-report flag is not changed here.
			AdmRelator.assignReportFileToReport(reportFileObj, admObj, true);
		} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	} finally {
    		DimensionsConnectionManager.unsetThreadConnection(dc);
    	}
	}

	//*******************************************************
	// Getter methods.
	//*******************************************************
	
    public String getDescription() throws DimensionsRuntimeException {
    	checkState();
    	String description = null;
    	try {
	    	description = (String)(admObj.getAttrValue("-AdmAttrNames.description"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
		return description;
    }

    public String getName() throws DimensionsRuntimeException {
    	checkState();
    	String name = null;
    	try {
	    	// The report's name is its id attribute.
	    	name = (String)(admObj.getAttrValue("-AdmAttrNames.id"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
    	return name;
    }

    public OsType getOs() throws DimensionsRuntimeException {
    	checkState();
    	String osType = null;
    	try {
	    	osType = (String)(admObj.getAttrValue("-AdmAttrNames.urd_op_sys"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
    	// Each comparison uses the constant's toString, so a stored value must match it exactly,
    	// with no case folding.
    	if (OsType.UNIX.toString().equals(osType)) {
    		return OsType.UNIX;
    	} else if (OsType.WINDOWS.toString().equals(osType)) {
    		return OsType.WINDOWS;
    	} else if (OsType.VMS.toString().equals(osType)) {
    		return OsType.VMS;
    	} else {
    		// Any unmatched value, including null left by a failed read, falls through to VME.
    		return OsType.VME;
    	}
    }

    public String getPrompt2() throws DimensionsRuntimeException {
    	checkState();
    	String prompt2 = null;
    	try {
	    	prompt2 = (String)(admObj.getAttrValue("-AdmAttrNames.urd_prompt2"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
    	return prompt2;
    }

    public String getPrompt3() throws DimensionsRuntimeException {
    	checkState();
    	String prompt = null;
    	try {
	    	prompt = (String)(admObj.getAttrValue("-AdmAttrNames.urd_prompt3"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
    	return prompt;
    }

    public String getPrompt4() throws DimensionsRuntimeException {
    	checkState();
    	String prompt = null;
    	try {
	    	prompt = (String)(admObj.getAttrValue("-AdmAttrNames.urd_prompt4"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
    	return prompt;
    }

    public String getPrompt5() throws DimensionsRuntimeException {
    	checkState();
    	String prompt = null;
    	try {
	    	prompt = (String)(admObj.getAttrValue("-AdmAttrNames.urd_prompt5"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
    	return prompt;
    }

    public String getPrompt6() throws DimensionsRuntimeException {
    	checkState();
    	String prompt = null;
    	try {
	    	prompt = (String)(admObj.getAttrValue("-AdmAttrNames.urd_prompt6"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
    	return prompt;
    }

    public String getPrompt7() throws DimensionsRuntimeException {
    	checkState();
    	String prompt = null;
    	try {
	    	prompt = (String)(admObj.getAttrValue("-AdmAttrNames.urd_prompt7"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
    	return prompt;
    }

    public String getPrompt8() throws DimensionsRuntimeException {
    	checkState();
    	String prompt = null;
    	try {
	    	prompt = (String)(admObj.getAttrValue("-AdmAttrNames.urd_prompt8"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
    	return prompt;
    }

    /**
     * Unlike the getters, this method does not call checkState before querying the server.
     */
    public List getReportFiles() throws DimensionsRuntimeException {
    	List reportFiles = new ArrayList();
    	DimensionsConnection dc =  DimensionsConnectionManager.setThreadConnection(getConnection());
    	try {
	    	List admReportFiles = AdmLister.getAssignedToReportReportFileList(getAdmObject());
	    	// When no files are assigned, an empty unmodifiable list is returned. The finally
	    	// block still unbinds the thread connection on this early return.
	    	if ((admReportFiles == null) || admReportFiles.isEmpty()) {
	    		return Collections.unmodifiableList(new ArrayList());
	    	}
	    	for (int i = 0; i < admReportFiles.size(); i++) {
	    		AdmObject reportFileObj = (AdmObject)(admReportFiles.get(i));
	        	// Each wrapper is created with this report's connection, not a new one.
	        	DimensionsObject reportFile = new ReportFileImpl(reportFileObj, getConnection());
	        	reportFiles.add(reportFile);
	    	}
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	} finally {
    		DimensionsConnectionManager.unsetThreadConnection(dc);
    	}
    	// Callers get a read-only view, so add or remove on it throws
    	// UnsupportedOperationException.
    	return Collections.unmodifiableList(reportFiles);
    }

    public ReportScope getScope() throws DimensionsRuntimeException {
    	checkState();
    	String scope = null;
    	try {
	    	scope = (String)(admObj.getAttrValue("-AdmAttrNames.urd_scope"));
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
    	    // Matching works as in getOs, on exact toString values. Anything unmatched, including
    	    // null, becomes VERSION.
    	    if (ReportScope.ALL_TOOLS.toString().equals(scope)) {
    		return ReportScope.ALL_TOOLS;
    	} else if (ReportScope.CHANGE.toString().equals(scope)) {
    		return ReportScope.CHANGE;
    	} else if (ReportScope.DESIGN.toString().equals(scope)) {
    		return ReportScope.DESIGN;
    	} else {
            return ReportScope.VERSION;
        }
    }
    
    //*******************************************************
	// Setter methods.
	//*******************************************************
	
    public void setDescription(String description) throws DimensionsRuntimeException {
    	checkState();
    	// The attribute name is added before setAttrValue, so it is recorded even if setting the
    	// value raises an AdmException.
    	getAttrNames().add("-AdmAttrNames.description");
    	try {
	    	admObj.setAttrValue("-AdmAttrNames.description", description);
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
    }

	/**
	 * The prompt setters all follow the description pattern. A null prompt goes straight to
	 * setAttrValue, whereas setScope rejects null.
	 */
	public void setPrompt2(String prompt) throws DimensionsRuntimeException {
    	checkState();
    	getAttrNames().add("-AdmAttrNames.urd_prompt2");
    	try {
	    	admObj.setAttrValue("-AdmAttrNames.urd_prompt2", prompt);
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
	}

	public void setPrompt3(String prompt) throws DimensionsRuntimeException {
    	checkState();
    	getAttrNames().add("-AdmAttrNames.urd_prompt3");
    	try {
	    	admObj.setAttrValue("-AdmAttrNames.urd_prompt3", prompt);
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
	}

	public void setPrompt4(String prompt) throws DimensionsRuntimeException {
    	checkState();
    	getAttrNames().add("-AdmAttrNames.urd_prompt4");
    	try {
	    	admObj.setAttrValue("-AdmAttrNames.urd_prompt4", prompt);
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
	}

	public void setPrompt5(String prompt) throws DimensionsRuntimeException {
    	checkState();
    	getAttrNames().add("-AdmAttrNames.urd_prompt5");
    	try {
	    	admObj.setAttrValue("-AdmAttrNames.urd_prompt5", prompt);
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
	}

	public void setPrompt6(String prompt) throws DimensionsRuntimeException {
    	checkState();
    	getAttrNames().add("-AdmAttrNames.urd_prompt6");
    	try {
	    	admObj.setAttrValue("-AdmAttrNames.urd_prompt6", prompt);
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
	}

	public void setPrompt7(String prompt) throws DimensionsRuntimeException {
    	checkState();
    	getAttrNames().add("-AdmAttrNames.urd_prompt7");
    	try {
	    	admObj.setAttrValue("-AdmAttrNames.urd_prompt7", prompt);
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
	}

	public void setPrompt8(String prompt) throws DimensionsRuntimeException {
    	checkState();
    	getAttrNames().add("-AdmAttrNames.urd_prompt8");
    	try {
	    	admObj.setAttrValue("-AdmAttrNames.urd_prompt8", prompt);
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
	}

	public void setScope(ReportScope scope) throws DimensionsRuntimeException {
    	checkState();
    	// A null scope is rejected after checkState and before the attribute name is recorded, so
    	// nothing is marked as set.
    	if (scope == null)
    		throw new NullPointerException("Error: scope is null.");
    	getAttrNames().add("-AdmAttrNames.urd_scope");
    	try {
	    	// Stores the constant's toString, the same string getScope compares against, so a
	    	// scope written here reads back as the same constant.
	    	admObj.setAttrValue("-AdmAttrNames.urd_scope", scope.toString());
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
	}
    
}
