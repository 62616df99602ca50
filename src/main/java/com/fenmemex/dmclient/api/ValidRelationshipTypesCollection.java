/*
 * Exposes the valid relationship types of a parent type object as a read-only, name-keyed
 * collection. getObjectList lists them through AdmLister from the parent's AdmObject, and
 * getObjectName uses each object's spec string as its name. get upper-cases and trims a requested
 * name before the base lookup, and getImplObjectByName parses such a spec with Escaper to fetch a
 * single relationship type. Create and delete always throw UnsupportedOperationException.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.util.Escaper;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.ValidRelationshipType;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * ValidRelationshipTypesCollection Class
 *
 */
class ValidRelationshipTypesCollection extends
        DimensionsObjectCollectionImpl implements ValidRelationshipTypes {
    /**
     * Constructor
     * @param parent
     * @param conn
     */
    public ValidRelationshipTypesCollection(DimensionsObject parent,
                                            DimensionsConnection conn) {
        super(parent, conn);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runCreateCommand(com.fenmemex.dmclient.objects.DimensionsObjectDetails)
     */
    @Override
    protected void runCreateCommand(DimensionsObjectDetails details)
            throws DimensionsRuntimeException {
        // Adding is refused with an unchecked exception because the collection is read-only.
        throw new UnsupportedOperationException("ValidRelationshipTypes is a read only collection.");
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.DimensionsObjectCollectionImpl#runDeleteCommand(com.fenmemex.dmclient.objects.DimensionsObject)
     */
    @Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
            throws DimensionsRuntimeException {
        throw new UnsupportedOperationException("ValidRelationshipTypes is a read only collection.");
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.api.ValidRelationshipTypes#get(java.lang.String)
     */
    @Override
    public ValidRelationshipType get(String name)
            throws DimensionsRuntimeException {
        if(name != null) {
            // Upper-cased, then trimmed, e.g. " ab " becomes "AB"; null is passed through as it
            // is.
            name = name.toUpperCase().trim();
        }
        return (ValidRelationshipType) super.getInternal(name);
    }

    @Override
    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException {
        // Uses only components 2, 3 and 4 of the parsed spec, so the name must split into at least
        // five parts or get throws IndexOutOfBoundsException.
        List specComponents = Escaper.parseSpec(name);
        String childProd = specComponents.get(2).toString();
        String childType = specComponents.get(3).toString();
        String objectClassName = specComponents.get(4).toString();

        AdmObject typeObject = ((DimensionsObjectImpl)this.getParent()).getAdmObject();
        AdmObject relTypeObj = null;
        try {
            // The lookup is limited to the parent type's AdmObject together with the child
            // product, child type and object class.
            relTypeObj = AdmGetter.getValidCMRelTypeById(typeObject, childProd, childType, objectClassName);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        // null when no matching relationship type exists.
        return relTypeObj == null ? null : new ValidRelationshipTypeImpl(relTypeObj, this.getConnection());
    }

    @Override
    protected List getObjectList() throws DimensionsRuntimeException {
        List list = null;

        try {
            // Listed from the parent's AdmObject; list stays null if the exception is handled
            // without rethrowing.
            list = AdmLister.getValidCMRelTypesList(((DimensionsObjectImpl)this.getParent()).getAdmObject());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return list;
    }

    @Override
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException {
        String spec = null;
        try {
            // The full spec string is the key, in the same form that getImplObjectByName later
            // parses.
            spec = admObj.getAdmSpec().getSpec();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return spec;
    }
}
