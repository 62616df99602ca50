/*
 * Exposes the lifecycle and template assignments of a parent object as a read-only collection
 * keyed by name. getObjectList fetches the raw objects through the parent's AdmObject, and
 * getObjectName keys each one by the spec of its related part. getImplObjectByName fetches one
 * assignment by that key and wraps it. Create and delete both throw UnsupportedOperationException.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.LifecycleTemplateAssignments;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.LifecycleAndTemplateAssignment;
import com.fenmemex.dmclient.objects.RequestType;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class LifecycleTemplateAssignmentsCollection extends DimensionsObjectCollectionImpl implements LifecycleTemplateAssignments
{
    public LifecycleTemplateAssignmentsCollection(DimensionsObject parent, DimensionsConnection conn)
    {
        super(parent, conn);
    }

    @Override
    protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException
    {
        throw new UnsupportedOperationException("LifecycleTemplateAssignments is a read only collection.");
    }

    @Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException
    {
        throw new UnsupportedOperationException("LifecycleTemplateAssignments is a read only collection.");
    }

    @Override
    protected DimensionsObject getImplObjectByName(String partSpec) throws DimensionsRuntimeException
    {
        // The collection's connection is bound to the current thread for the fetch and unbound in
        // finally, so it is released even when the fetch throws.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        // The parent must be a RequestType here, even though the constructor accepts any
        // DimensionsObject; any other parent fails with ClassCastException before the fetch.
        RequestType parentType = (RequestType) getParent();
        AdmObject parentAdmObject = ((DimensionsObjectImpl) getParent()).getAdmObject();
        LifecycleAndTemplateAssignmentImpl ltaImpl = null;
        try {
            ltaImpl = new LifecycleAndTemplateAssignmentImpl(AdmGetter.getLifecycleTemplateAssigmentById(partSpec, parentAdmObject), parentType, getConnection());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // If ExceptionHandler.handleException returns instead of throwing, null is returned.
        return ltaImpl;
    }

    @Override
    protected List getObjectList() throws DimensionsRuntimeException
    {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        AdmObject parent = ((DimensionsObjectImpl) getParent()).getAdmObject();
        List list = null;
        try {
            list = AdmLister.getLifecycleAndTemplateAssignmentList(parent);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return list;
    }

    @Override
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException
    {
        AdmObject relatedPart;
        String value = null;
        try {
            // The key is the spec of the part object held in lcbt_part_obj, not the assignment's
            // own id, so lookups through get must use that spec.
            relatedPart = (AdmObject) admObj.getAttrValue("-AdmAttrNames.lcbt_part_obj");
            value = relatedPart.getAdmSpec().getSpec();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;    
    }
    
    @Override
    public LifecycleAndTemplateAssignment get(String name) throws DimensionsRuntimeException
    {
        if (name != null) {
            // Names are trimmed and uppercased, so " abc " and "ABC" find the same entry; a null
            // name is passed to getInternal unchanged.
            name = name.trim().toUpperCase();
        }
        return (LifecycleAndTemplateAssignment) super.getInternal(name);
    }
}
