package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.UploadInclusions;
import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.UploadInclusion;
import com.fenmemex.dmclient.objects.UploadInclusionDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * The UploadInclusions Collection Object
 */
class UploadInclusionsCollection extends DimensionsObjectCollectionImpl
        implements UploadInclusions {
    /**
     * Constructor takes the parent upload project and the connection created to Dimensions so
     * that each operation will have access it connection properties.
     *
     * @param parent
     *            -parent upload project
     * @param connection
     *            -connection for this object
     */
    public UploadInclusionsCollection(UploadProjectImpl parent,
            DimensionsConnection connection) {
        super(parent, connection);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public UploadInclusion get(String inclusion) throws DimensionsRuntimeException {
        // Inclusions are keyed by id (the file name pattern), matching getObjectName.
        return (UploadInclusion) super.getInternal(inclusion);
    }

    /**
     * Gets upload inclusion by id
     *
     * @param id the upload inclusion id
     */
    @Override
    protected DimensionsObject getImplObjectByName(String id)
            throws DimensionsRuntimeException {
        DimensionsConnection dc = DimensionsConnectionManager
                .setThreadConnection(getConnection());
        AdmObject admObj = null;

        try {
            // Inclusions are looked up under the parent project's Adm object.
            admObj = AdmGetter.getUploadInclusionById(id,
                    ((UploadProjectImpl) getParent()).getAdmObject());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        // Returns null when no inclusion has this id, or when an AdmException was handled and
        // control returned.
        return (admObj != null) ? new UploadInclusionImpl(admObj,
                getConnection()) : null;
    }

    /**
     * Gets Upload Inclusion List
     */
    @Override
    protected List getObjectList() throws DimensionsRuntimeException {
        DimensionsConnection dc = DimensionsConnectionManager
                .setThreadConnection(getConnection());
        List list = null;

        try {
            list = AdmLister
                    .getUploadInclusionsList(((UploadProjectImpl) getParent())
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
     * The data format and item type named in the details are resolved to their objects first;
     * the item type is looked up in the upload project's owning product.
     *
     * @throws DimensionsRuntimeException -if this attempt to create an upload
     *             inclusion is unsuccessful
     */
    @Override
    protected void runCreateCommand(DimensionsObjectDetails details)
            throws DimensionsRuntimeException {
        UploadInclusionDetails incDetails = (UploadInclusionDetails) details;
        UploadProjectImpl project = (UploadProjectImpl) getParent();
        // Read before the connection is bound, as the exclusions collection does.
        String parentPath = project.getExtension();
        String productName = project.getOwingProductName();
        DimensionsConnection dc = DimensionsConnectionManager
                .setThreadConnection(getConnection());

        try {
            AdmBaseId formatId = null;
            if (incDetails.getDataFormat() != null) {
                AdmObject format = AdmGetter.getFormatById(incDetails.getDataFormat());
                if (format == null) {
                    throw new DimensionsRuntimeException("Error: unknown data format "
                            + incDetails.getDataFormat());
                }
                formatId = format.getAdmBaseId();
            }
            AdmBaseId typeId = null;
            if (incDetails.getItemType() != null) {
                AdmObject product = AdmGetter.getProductById(productName);
                AdmObject type = (product != null)
                        ? AdmGetter.getTypeById(incDetails.getItemType(), AdmClassNames.ADM_ITEM_CLASS, product)
                        : null;
                if (type == null) {
                    throw new DimensionsRuntimeException("Error: unknown item type "
                            + incDetails.getItemType());
                }
                typeId = type.getAdmBaseId();
            }
            AdmCreator.createUploadInclusion(incDetails, project.getAdmObject(),
                    formatId, typeId, parentPath, incDetails.getSeqNo());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    /**
     * @throws DimensionsRuntimeException -if this attempt to delete an upload
     *             inclusion is unsuccessful
     */
    @Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
            throws DimensionsRuntimeException {
        UploadInclusion inc = ((UploadInclusion) object);
        // The details are captured before deletion so the returned object still describes the
        // deleted inclusion and can be used to recreate it.
        UploadInclusionDetails details = new UploadInclusionDetails(inc);

        DimensionsConnection dc = DimensionsConnectionManager
                .setThreadConnection(getConnection());

        try {
            AdmDeletor.deleteObject((DimensionsObjectImpl) inc);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return details;
    }

    /**
     * Adds an upload inclusion to Dimensions
     *
     * @param details the details used to create the upload inclusion
     * @return the object that was created
     * @throws DimensionsRuntimeException -if this attempt to add an upload
     *             inclusion is unsuccessful
     */
    @Override
    public UploadInclusion add(UploadInclusionDetails details) throws DimensionsRuntimeException {
        if (details == null)
            throw new NullPointerException("Error: details is null");
        // The details' file name pattern is the key passed to internalAdd.
        return (UploadInclusion) internalAdd(details.getFileName(), details);
    }

    /**
     * {@inheritDoc}
     */
    public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException
    {
        // Rejects other detail types with a DimensionsRuntimeException, not a ClassCastException.
        if (!(details instanceof UploadInclusionDetails))
            throw new DimensionsRuntimeException("Error: unsupported object type.");

        return add((UploadInclusionDetails) details);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public UploadInclusionDetails remove(UploadInclusion object) throws DimensionsRuntimeException {
        if (object == null)
            throw new NullPointerException("Error: the UploadInclusion object is null");

        // Removes by the inclusion's getName() value, which removeInternal uses as the key.
        return (UploadInclusionDetails) remove(object.getName());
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
        if (!(object instanceof UploadInclusion))
            throw new DimensionsRuntimeException("Error: unsupported object type");
        return remove((UploadInclusion) object);
    }
}
