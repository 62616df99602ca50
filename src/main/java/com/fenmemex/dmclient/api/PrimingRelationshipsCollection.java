/*
 * Exposes the priming relationships of one parent type as a read-only collection keyed by the spec
 * of each relationship's related type. Listing, lookup and naming go through AdmLister, AdmGetter
 * and the related-type attribute, and found objects are wrapped as PrimingRelationshipImpl. Create
 * and delete always throw UnsupportedOperationException.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.PrimingRelationships;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.PrimingRelationship;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class PrimingRelationshipsCollection extends DimensionsObjectCollectionImpl implements PrimingRelationships {

    public PrimingRelationshipsCollection(DimensionsObject parent, DimensionsConnection connection) {
        super(parent, connection);
    }

    @Override
    protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException {
        // cannot create new priming relationship.
        throw new UnsupportedOperationException("PrimingRelationships is a read only collection.");
    }

    @Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException {
        // cannot delete any priming relationship.
        throw new UnsupportedOperationException("PrimingRelationships is a read only collection.");
    }

    @Override
    protected DimensionsObject getImplObjectByName(String relatedTypeSpec) throws DimensionsRuntimeException {
        // The parent must be a DimensionsObjectImpl. Its object is the priming type whose
        // relationships are searched for the given related-type spec.
        AdmObject primeTypeObject = ((DimensionsObjectImpl)getParent()).getAdmObject();

        AdmObject obj = null;

        try {
            obj = AdmGetter.getPrimingRelationshipById(primeTypeObject, relatedTypeSpec);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        // A relationship the getter does not find yields null rather than an exception.
        return obj == null ? null : new PrimingRelationshipImpl(obj, getConnection());
    }

    @Override
    protected List getObjectList() throws DimensionsRuntimeException {
        AdmObject parentAdmObj = ((DimensionsObjectImpl)getParent()).getAdmObject();

        List list = null;
        try {
            list = AdmLister.getPrimingRelationshipsList(parentAdmObj);
        }
        catch (AdmException e) {
           ExceptionHandler.handleException(e);
        }

        return list;
    }

    @Override
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException {
        String value = null;

        try {
            // A relationship's name is its related type's spec, the same key getImplObjectByName
            // takes, so names from listing work for lookup.
            AdmObject relatedType = (AdmObject) admObj.getAttrValue("-AdmAttrNames.type_priming_related_type_obj");
            value = relatedType.getAdmSpec().getSpec();
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    @Override
    public PrimingRelationship get(String name) throws DimensionsRuntimeException {
        // The name is passed on unchanged, unlike ProductsCollection, which trims and upper-cases
        // it.
        return (PrimingRelationship) super.getInternal(name);
    }
}
