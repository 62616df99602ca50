/*
 * Read-only collection of the upload projects under one upload environment, keyed by each
 * project's full object spec. Lookup by name and listing both bind the collection's connection to
 * the current thread for the duration of the ADM call and unbind it in a finally block. Both also
 * require the parent to be an UploadEnvironmentImpl. Every operation that would add, remove,
 * create or delete throws UnsupportedOperationException.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.UploadProjects;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.UploadProject;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * <b>UploadProjects</b> collection.
 */
class UploadProjectsCollection extends DimensionsObjectCollectionImpl implements UploadProjects {

	/**
	 * Constructs the initial Collection of <code>UploadProject</code> objects.
	 * @param parent Parent object for the collection. In this case, the parent Object
	 * is an <code>UploadEnvironment</code> object.
	 * @param connection Connection to be used in connecting to a Dimensions repository.
	 */
	public UploadProjectsCollection(DimensionsObject parent, DimensionsConnection connection) {
		super(parent, connection);
	}


	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.collections.UploadProjects#get(java.lang.String)
	 */
	@Override
	public UploadProject get(String name) throws DimensionsRuntimeException{
		// The cast is to the interface; getImplObjectByName in this class produces
		// UploadProjectImpl instances or null.
		return (UploadProject) super.getInternal(name);
	}

    @Override
    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException {
        // The value returned by setThreadConnection is handed back to unsetThreadConnection in the
        // finally block, so the thread's binding is undone even when the lookup throws.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        AdmObject admObj = null;
        try{
            // The name is matched as an object spec against the parent environment. A
            // ClassCastException results if the parent is any other DimensionsObject type.
            admObj = AdmGetter.getUploadProjectBySpec(name, ((UploadEnvironmentImpl)getParent()).getAdmObject());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
        	DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // A lookup that finds nothing, or that fails and leaves admObj null after the handler
        // returns, yields null rather than a wrapper.
        return admObj == null ? null : new UploadProjectImpl((UploadEnvironmentImpl)getParent(), admObj, getConnection());
    }

    @Override
    protected List getObjectList() throws DimensionsRuntimeException {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        List list = null;
        try {
            // Returns the raw list from AdmLister; it stays null if the call fails and
            // ExceptionHandler returns.
            list = AdmLister.getUploadProjectsList(((UploadEnvironmentImpl)getParent()).getAdmObject());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
        	DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return list;
    }

    @Override
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException {
        String value = null;
        try {
            // Names are the full spec, which matches the spec lookup in getImplObjectByName.
            // UploadProjectImpl.getName reports the id attribute instead, so the two strings can
            // differ.
            value = admObj.getAdmSpec().getSpec();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }

	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.collections.UploadProjects#remove(com.fenmemex.dmclient.objects.DimensionsObject)
	 */
	public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException {
		// Removal by object or by name is rejected, as are add, runCreateCommand and
		// runDeleteCommand below.
		throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
	}

	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.collections.UploadProjects#remove(java.lang.String)
	 */
	public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException {
		throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
	}


	@Override
	protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException {
		throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
	}


	@Override
	protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException {
		throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
	}


	/* (non-Javadoc)
	 * @see com.fenmemex.dmclient.collections.UploadProjects#add(com.fenmemex.dmclient.objects.DimensionsObjectDetails)
	 */
	public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException {
		throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
	}
}
