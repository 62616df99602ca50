package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.UploadEnvironments;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.UploadEnvironment;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * The UploadEnvironments Collection Object
 */
class UploadEnvironmentsCollection extends DimensionsObjectCollectionImpl
        implements UploadEnvironments
{
    /**
     * Constructor takes the parent object and the connection created to Dimensions
     * so that each operation will have access it connection properties.
     * 
     * @param parent -parent object
     * @param connection -connection for this object
     */
    public UploadEnvironmentsCollection(DimensionsObject parent,
            DimensionsConnection connection)
    {
        // Environments are looked up in the base database, not under the parent. The parent is
        // only passed through to the superclass.
        super(parent, connection);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public UploadEnvironment get(String name) throws DimensionsRuntimeException
    {
        // getInternal resolves through getImplObjectByName, which only ever builds
        // UploadEnvironmentImpl, so the cast holds for non-null results.
        return (UploadEnvironment) super.getInternal(name);
    }

    /**
     * Gets upload environment by name
     * 
     * @param name the upload environment name
     * 
     */
    @Override
    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException
    {
        // Binds the connection to this thread for the Adm lookup. It is restored in the finally
        // block even when the lookup throws.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        AdmObject admObj = null;
        try
        {
            // The name is treated as an object spec, which matches getObjectName returning the
            // spec.
            admObj = AdmGetter.getUploadEnvironmentBySpec(name, AdmGetter.getBaseDatabase());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        // Returns null both when nothing matches and when an AdmException was handled and control
        // came back here.
        return (admObj != null) ? new UploadEnvironmentImpl(admObj, getConnection()) : null;
    }

    /**
     * Gets Upload Environment List
     * 
     */
    @Override
    protected List getObjectList() throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        List list = null;

        try
        {
            // The list stays null if an AdmException was handled and control returned.
            list = AdmLister.getUploadEnvironmentsList(AdmGetter.getBaseDatabase());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return list;
    }

    /**
     * Gets object name
     * 
     * @param admObj
     * @return String
     */
    @Override
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException
    {
        String value = null;

        try
        {
            // The spec is the collection key, so get(name) expects the same spec string.
            value = admObj.getAdmSpec().getSpec();
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return value;
    }
    
    /**
     * {@inheritDoc}
     * This method isn't supported in the current release.
     * @throws UnsupportedOperationException
     */
    public DimensionsObjectDetails remove(DimensionsObject object)
            throws DimensionsRuntimeException
    {
        // This collection is read-only. Every add, remove, create and delete path throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
    }
    
    /**
     * {@inheritDoc}
     * This method isn't supported in the current release.
     * @throws UnsupportedOperationException
     */
    public DimensionsObjectDetails remove(String name)
            throws DimensionsRuntimeException
    {
        throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
    }
    
    /**
     * {@inheritDoc}
     * This method isn't supported in the current release.
     * @throws UnsupportedOperationException
     */
    @Override
    protected void runCreateCommand(DimensionsObjectDetails details)
            throws DimensionsRuntimeException
    {	
    	throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
    }
    
    /**
     * {@inheritDoc}
     * This method isn't supported in the current release.
     * @throws UnsupportedOperationException
     */
    @Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
            throws DimensionsRuntimeException
    {
    	throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
    }

	/**
	 * {@inheritDoc}
     * This method isn't supported in the current release.
     * @throws UnsupportedOperationException
	 */
	public DimensionsObject add(DimensionsObjectDetails details)
			throws DimensionsRuntimeException {
    	throw new UnsupportedOperationException("Error: this operation is not supported in this release.");
	}
}
