/*
 * Keeps the report files under one parent object, each keyed by a spec string built from its file
 * id and revision. The public get and remove methods trim and upper-case their arguments, build
 * the spec with makeSpec, and delegate to the base class's getInternal or removeInternal; add
 * delegates to internalAdd. The protected methods implement the base class's abstract hooks. Those
 * that query or change the server (create, delete, lookup by name, listing) bind the collection's
 * connection to the current thread around their AdmCreator, AdmDeletor, AdmGetter or AdmLister
 * call. The parent decides where lookups and listings start: a DimensionsDatabaseAdmin parent
 * means the base database, and any other parent means its own AdmObject.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.ReportFiles;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.util.Escaper;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.ReportFile;
import com.fenmemex.dmclient.objects.ReportFileDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Wrapper class which facilitates access to a report files collection for a given parent.
 * Implements the Collection interface.
 */

class ReportFilesCollection extends DimensionsObjectCollectionImpl implements ReportFiles {

	//*********************************************************
	// Constructors.
	//*********************************************************

    public ReportFilesCollection(DimensionsObject parent, DimensionsConnection conn) {
		super(parent, conn);
    }
    //*********************************************************
    // Public methods.
    //*********************************************************

    public ReportFile get(String name) throws DimensionsRuntimeException {
		// Names are trimmed and upper-cased before lookup, so " rpt1 " and "RPT1" reach the same
		// entry. A null name fails with NullPointerException on trim.
		name = name.trim().toUpperCase();
		return (ReportFile)(super.getInternal(name));
    }

    public ReportFile get(String fileId, String revision) throws DimensionsRuntimeException {
    	if (fileId == null)
    		throw new NullPointerException("Error: fileId is null");
    	if (revision == null)
    		throw new NullPointerException("Error: revision is null");
    	// Example: fileId " abc " and revision "1a" become "ABC" and "1A" before makeSpec combines
    	// them into the lookup key.
    	fileId = fileId.trim().toUpperCase();
    	revision = revision.trim().toUpperCase();
    	String name = makeSpec(fileId, revision);
    	return (ReportFile)(super.getInternal(name));
    }

    public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException {
    	// Any other details type is rejected with DimensionsRuntimeException before the cast
    	// below.
    	if (!(details instanceof ReportFileDetails))
    		throw new DimensionsRuntimeException("Error: unsupported object type.");
    	return add((ReportFileDetails)details);
    }

    public ReportFile add(ReportFileDetails details) throws DimensionsRuntimeException {
    	// The id and revision are passed to makeSpec as given. Unlike the get and remove methods,
    	// nothing here trims or upper-cases them.
    	String name = makeSpec(details.getFileId(), details.getRevision());
		return (ReportFile)internalAdd(name, details);
    }

	public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException {
		// A null name is passed unchanged to removeInternal instead of being rejected here.
		if (name != null)
			name = name.trim().toUpperCase();
		return super.removeInternal(name);
	}

	public ReportFileDetails remove(String fileId, String revision) throws DimensionsRuntimeException {
        if (fileId == null)
            throw new NullPointerException("Error: fileId is null");
        if (revision == null)
            throw new NullPointerException("Error: revision is null");
        fileId = fileId.trim().toUpperCase();
        revision = revision.trim().toUpperCase();
        String name = makeSpec(fileId, revision);
		return (ReportFileDetails)super.removeInternal(name);
	}

    public ReportFileDetails remove(ReportFile object) throws DimensionsRuntimeException {
	    if (object == null)
	        throw new NullPointerException();
		// Removal by object rebuilds the key from the object's own id and revision, which the
		// two-argument remove then normalises.
		return remove(object.getFileId(), object.getRevision());
	}

    public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException {
    	if (!(object instanceof ReportFile))
    		throw new DimensionsRuntimeException("Error: unsupported object type");
    	return remove((ReportFile)object);
    }

    //*****************************************************
	// Implementations of abstract methods.
	//*****************************************************

    protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
    	try {
    		// The cast assumes ReportFileDetails; the public add(DimensionsObjectDetails) overload
    		// turns away any other type before it gets this far.
    		AdmCreator.createReportFile((ReportFileDetails)details);
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	} finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
    	}
    }

	protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		ReportFile reportFile = (ReportFile)object;
		// The details are captured from the report file before deleteObject runs, so they can
		// still be returned after the object has been deleted.
		ReportFileDetails details = new ReportFileDetails(reportFile);
    	try {
    		// Any ReportFile that is not a DimensionsObjectImpl fails here with
    		// ClassCastException.
    		AdmDeletor.deleteObject((DimensionsObjectImpl)reportFile);
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	} finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
    	}
		return details;
	}

    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException {
    	DimensionsConnection dc = null;
        AdmObject admObj = null;
    	dc =  DimensionsConnectionManager.setThreadConnection(getConnection());

    	// Splits the spec back into its parts. The file id is taken from position 0 and the
    	// revision from position 1, the same order makeSpec uses.
    	List components = Escaper.parseSpec(name);
		String fileId = components.get(0).toString();
		String revision = components.get(1).toString();
    	AdmObject parent = null;
    	// A database-admin parent has no AdmObject of its own to search under, so the base
    	// database is used instead.
    	if (getParent() instanceof DimensionsDatabaseAdmin) {
    		parent = AdmGetter.getBaseDatabase();
    	} else {
    		parent = ((DimensionsObjectImpl)getParent()).getAdmObject();
    	}
    	try {
    		admObj = AdmGetter.getReportFileById(parent, fileId, revision);
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	} finally {
    		DimensionsConnectionManager.unsetThreadConnection(dc);
    	}
        // A lookup that finds nothing, or whose AdmException handler returns, yields null rather
        // than a wrapper.
        return (admObj != null ? new ReportFileImpl(admObj, getConnection()) : null);
    }

    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException {
    	String spec = null;
    	try {
	    	// Builds the same id-plus-revision spec that get and remove build. This keeps the
	    	// names of listed objects matching the keys callers construct.
	    	String templateId = (String)(admObj.getAttrValue("-AdmAttrNames.id"));
	    	String revision = (String)(admObj.getAttrValue("-AdmAttrNames.revision"));
	    	spec = makeSpec(templateId, revision);
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	}
    	return spec;
    }

    protected List getObjectList() throws DimensionsRuntimeException {
    	DimensionsConnection dc =  DimensionsConnectionManager.setThreadConnection(getConnection());
    	AdmObject parent = null;
    	if (getParent() instanceof DimensionsDatabaseAdmin) {
    		parent = AdmGetter.getBaseDatabase();
    	} else {
    		parent = ((DimensionsObjectImpl)getParent()).getAdmObject();
    	}
    	List list = null;
    	try {
	    	// The list is whatever AdmLister returns for the parent. If the exception handler
	    	// returns, null is returned instead.
	    	list = AdmLister.getReportFileList(parent);
    	} catch (AdmException ae) {
    		ExceptionHandler.handleException(ae);
    	} finally {
    		DimensionsConnectionManager.unsetThreadConnection(dc);
    	}
        return list;
    }

    protected String makeSpec(String fileId, String revision) {
        // Combines fileId and revision into one spec string, which Escaper.parseSpec in
        // getImplObjectByName splits back into the same two components.
        String name = Escaper.makeSpec(new String[]{fileId, revision});
        return name;
    }

}
