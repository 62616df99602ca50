package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.UploadExclusions;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.UploadExclusion;
import com.fenmemex.dmclient.objects.UploadExclusionDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * The UploadExclusions Collection Object
 */
class UploadExclusionsCollection extends DimensionsObjectCollectionImpl
        implements UploadExclusions {
    /**
     * Constructor takes the parent object and the connection created to Dimensions so
     * that each operation will have access it connection properties.
     * 
     * @param parent
     *            -parent object
     * @param connection
     *            -connection for this object
     */
    public UploadExclusionsCollection(DimensionsObject parent,
            DimensionsConnection connection) {
        // Every lookup, create and list call casts the parent to UploadProjectImpl, so the parent
        // must be one.
        super(parent, connection);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public UploadExclusion get(String id) throws DimensionsRuntimeException {
        // Exclusions are keyed by id, matching getObjectName.
        return (UploadExclusion) super.getInternal(id);
    }

    /**
     * Gets upload exclusion by id
     * 
     * @param id the upload exclusion id
     * 
     */
    @Override
    protected DimensionsObject getImplObjectByName(String id)
            throws DimensionsRuntimeException {
        DimensionsConnection dc = DimensionsConnectionManager
                .setThreadConnection(getConnection());
        AdmObject admObj = null;

        try {
            // Exclusions are looked up under the parent project's Adm object, not in the base
            // database.
            admObj = AdmGetter.getUploadExclusionById(id,
                    ((UploadProjectImpl) getParent()).getAdmObject());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        // Returns null when no exclusion has this id, or when an AdmException was handled and
        // control returned.
        return (admObj != null) ? new UploadExclusionImpl(admObj,
                getConnection()) : null;
    }

    /**
     * Gets Upload Exclusion List
     * 
     */
    @Override
    protected List getObjectList() throws DimensionsRuntimeException {
        DimensionsConnection dc = DimensionsConnectionManager
                .setThreadConnection(getConnection());
        List list = null;

        try {
            list = AdmLister
                    .getUploadExclusionsList(((UploadProjectImpl) getParent())
                            .getAdmObject());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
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
    protected String getObjectName(AdmObject admObj)
            throws DimensionsRuntimeException {
        String value = null;

        try {
            // The id is the name used as the collection key.
            value = admObj.getId();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    /**
     * @throws DimensionsRuntimeException -if this attempt to create an upload
     *             exclusion is unsuccessful
     */
    @Override
    protected void runCreateCommand(DimensionsObjectDetails details)
            throws DimensionsRuntimeException {
        // The parent's extension is read before the connection is bound and is passed as the
        // parent path for the new exclusion.
        String parentPath = ((UploadProjectImpl) getParent()).getExtension();
        DimensionsConnection dc = DimensionsConnectionManager
                .setThreadConnection(getConnection());

        try {
            AdmCreator.createUploadExclusion((UploadExclusionDetails) details,
                    ((UploadProjectImpl) getParent()).getAdmObject(), parentPath);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    /**
     * @throws DimensionsRuntimeException -if this attempt to delete an upload
     *             exclusion is unsuccessful
     */
    @Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
            throws DimensionsRuntimeException {
        //Create the UploadExclusionDetails object that will be used to recreate the object
        UploadExclusion exc = ((UploadExclusion) object);
        // The details are captured before deletion so the returned object still describes the
        // deleted exclusion and can be used to recreate it.
        UploadExclusionDetails details = new UploadExclusionDetails(exc);
        
        DimensionsConnection dc = DimensionsConnectionManager
                .setThreadConnection(getConnection());
        
        try {
            // Deletion goes through the shared deletor, so the object must be a
            // DimensionsObjectImpl.
            AdmDeletor.deleteObject((DimensionsObjectImpl)exc);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
        return details;
    }
    
    /**
     * Adds an upload exclusion to Dimensions
     * 
     * @param details the details used to create the upload exclusion
     * @return the object that was created
     * @see UploadExclusionDetails
     * @see UploadExclusion
     * @throws DimensionsRuntimeException -if this attempt to add an upload
     *             exclusion is unsuccessful
     */
    @Override
    public UploadExclusion add(UploadExclusionDetails details) throws DimensionsRuntimeException {
        // A null argument is rejected up front with a message, instead of failing inside
        // internalAdd.
        if(details == null)
            throw new NullPointerException("Error: details is null");
        UploadExclusion uex = null;
        // The details' file name is the key passed to internalAdd.
        uex = (UploadExclusion)internalAdd(details.getFileName(), details);
        return uex;
    }

    /**
     * {@inheritDoc}
     */
    public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException
    {
        // Rejects other detail types with a DimensionsRuntimeException, not a ClassCastException.
        if(!(details instanceof UploadExclusionDetails))
            throw new DimensionsRuntimeException("Error: unsupported object type.");
       
        return add((UploadExclusionDetails)details);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public UploadExclusionDetails remove(UploadExclusion object) throws DimensionsRuntimeException {
        UploadExclusionDetails details = null;
        if(object == null)
            throw new NullPointerException("Error: the UploadExclusion object is null");
        
       // Removes by the exclusion's getName() value, which removeInternal uses as the key.
       details = (UploadExclusionDetails)remove(((UploadExclusion)object).getName());    
       return details;
    }
    
    /**
     * {@inheritDoc}
     */
    public DimensionsObjectDetails remove(String id) throws DimensionsRuntimeException {
        return super.removeInternal(id);
    }
    
    /**
     * {@inheritDoc}
     */
    public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException {
        // Rejects other object types before delegating to the typed remove.
        if(!(object instanceof UploadExclusion))
            throw new DimensionsRuntimeException("Error: unsupported object type");
       return remove((UploadExclusion)object);       
    }
}
