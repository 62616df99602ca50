/*
 * Lists, fetches, creates and deletes Dimensions file formats as an API collection.
 * DimensionsObjectCollectionImpl drives the work and calls back into getImplObjectByName,
 * getObjectList, getObjectName, runCreateCommand and runDeleteCommand for server access. Names are
 * trimmed and upper-cased before lookup or removal, and when the parent is an item type only its
 * formats are listed.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.FileFormats;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.FileFormat;
import com.fenmemex.dmclient.objects.FileFormatDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 *  This class finds and gets data about all the File Formats in the Dimensions repository.
 *
 */
class FileFormatsCollection extends DimensionsObjectCollectionImpl implements FileFormats {

	/**
	 * The parent decides the listing scope in getObjectList.
	 */
	public FileFormatsCollection(DimensionsObject parent, DimensionsConnection connection) {
		super(parent, connection);
	}


    @Override
	public FileFormat get(String name) throws DimensionsRuntimeException {
        // A null name is rejected here, before any normalisation or lookup.
        if (name == null)
            throw new NullPointerException("Error: name is null");

        // e.g. " text " becomes "TEXT" before the lookup.
        name = name.trim().toUpperCase();
        return (FileFormat) super.getInternal(name);
    }

	@Override
    public FileFormat add(FileFormatDetails details) throws DimensionsRuntimeException {
        // The name from details is passed as given, without the trim and upper-casing used by get
        // and remove.
        return (FileFormat) internalAdd(details.getName(), details);
    }

	@Override
    public FileFormatDetails remove(String name) throws DimensionsRuntimeException {
        // A null name skips normalisation and is passed on to removeInternal unchanged.
        if (name != null)
            name = name.trim().toUpperCase();
        return (FileFormatDetails) super.removeInternal(name);
    }

	@Override
    public FileFormatDetails remove(FileFormat object) throws DimensionsRuntimeException {
        if (object == null)
            throw new NullPointerException();
        // Goes through remove(String), so the object's name gets the same normalisation.
        return remove(object.getName());
    }

	@Override
    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException {
        AdmObject admObj = null;
        try {
            // Called with the already normalised name; a null result means no such format.
            admObj =  AdmGetter.getFormatById(name);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        // Wraps the found object with this collection's connection, or returns null when none was
        // found.
        return admObj != null ? new FileFormatImpl(admObj, getConnection()) : null;
    }

	@Override
    protected List getObjectList() throws DimensionsRuntimeException {
        List list = null;
        try {
            // A parent item type restricts the list to its formats; any other parent lists them
            // all.
            if (getParent() instanceof ItemTypeImpl) {
                list = AdmLister.getFileFormatList(((ItemTypeImpl) getParent()).getAdmObject());
            } else {
                list = AdmLister.getFileFormatList();
            }
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return list;
	}

	@Override
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException {
        String value = null;
        try {
            // The object's id serves as its name in the collection.
            value = admObj.getId();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
	    return value;
	}

	@Override
    protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException {
        try {
            AdmCreator.createFileFormat((FileFormatDetails) details);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
	}

	@Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException {
        FileFormat format = (FileFormat) object;
        // The details are taken before deletion so the returned record still describes the deleted
        // format.
        FileFormatDetails details = new FileFormatDetails(format);
        try {
            // The format must be a DimensionsObjectImpl for this cast to succeed.
            AdmDeletor.deleteObject((DimensionsObjectImpl) format);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
	    return details;

	}
}
