/*
 * Exposes the preservation policies owned by a product as a named collection, filling in the
 * create, delete, lookup and listing hooks of DimensionsObjectCollectionImpl with calls to the
 * AdmCreator, AdmDeletor, AdmGetter and AdmLister helpers. The parent passed to the constructor
 * supplies the AdmObject that scopes each call. Lookup and listing run only when that parent is a
 * ProductImpl. The public add, remove and get methods extract or normalize a name and hand it to
 * the inherited internalAdd, removeInternal and getInternal. Each AdmException is passed to
 * ExceptionHandler.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.PreservationPolicies;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Product;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * Preservation Policy collection class.
 */
class PreservationPolicyCollection
    extends DimensionsObjectCollectionImpl
    implements PreservationPolicies
{

    public PreservationPolicyCollection(DimensionsObject parent, DimensionsConnection connection)
    {
        super(parent, connection);
    }

    ////////////////////////////////////////////////////////////////////////
    // DimensionsObjectCollectionImpl methods
    ////////////////////////////////////////////////////////////////////////

    protected void runCreateCommand(DimensionsObjectDetails details)
        throws DimensionsRuntimeException
    {
        try
        {
            // The parent is cast to ProductImpl without a check, so creation needs a collection
            // whose parent is a product; the new policy is created under that product's AdmObject.
            AdmCreator.createPolicy((PreservationPolicyDetails) details, ((ProductImpl) getParent()).getAdmObject());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
    }

    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
        throws DimensionsRuntimeException
    {
        PreservationPolicy policy = (PreservationPolicy) object;
        // The details snapshot is taken before the delete call, while the policy still exists, and
        // it is what the caller gets back as the record of the removed policy.
        PreservationPolicyDetails details = new PreservationPolicyDetails(policy);

        try
        {
            AdmDeletor.deleteObject((DimensionsObjectImpl) policy);
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return details;
    }

    protected DimensionsObject getImplObjectByName(String name)
        throws DimensionsRuntimeException
    {
        AdmObject admObj = null;

        try
        {
            // With any other kind of parent no lookup is made and admObj stays null, so the method
            // returns null.
            if (getParent() instanceof ProductImpl)
            {
                admObj = AdmGetter.getPreservationPolicyById(name, ((ProductImpl) getParent()).getAdmObject());
            }
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        // A null AdmObject, whether from an empty lookup, a non-product parent or a handled
        // exception, is reported as no match rather than wrapped.
        return (admObj != null) ? new PreservationPolicyImpl(admObj, getConnection()) : null;
    }

    protected List getObjectList()
        throws DimensionsRuntimeException
    {
        // The value returned here is handed back to unsetThreadConnection in the finally block, so
        // this collection's connection applies to the thread only while the list is fetched, even
        // when the helper throws.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        List list = null;

        try
        {
            if (getParent() instanceof ProductImpl)
            {
                list = AdmLister.getPreservationPolicyList(((ProductImpl) getParent()).getAdmObject());
            }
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

    protected String getObjectName(AdmObject admObj)
        throws DimensionsRuntimeException
    {
        String value = null;

        try
        {
            // Listed policies are named by their id, the same key that getImplObjectByName passes
            // to getPreservationPolicyById.
            value = admObj.getId();
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    Product getProductScope()
    {
        return (Product) getParent();
    }


    ////////////////////////////////////////////////////////////////////////
    // PreservationPolicies methods
    ////////////////////////////////////////////////////////////////////////

    public PreservationPolicy add(PreservationPolicyDetails details)
        throws DimensionsRuntimeException
    {
        // The policy is keyed by the name from its details as given, and the object returned by
        // internalAdd is cast to PreservationPolicy.
        return (PreservationPolicy) internalAdd(details.getName(), details);
    }

    public DimensionsObjectDetails remove(String name)
        throws DimensionsRuntimeException
    {
        if (name != null)
        {
            // Names are trimmed and upper-cased first, so " daily " and "DAILY" address the same
            // policy; a null name is passed on unchanged.
            name = name.trim().toUpperCase();
        }

        return super.removeInternal(name);
    }

    public PreservationPolicyDetails remove(PreservationPolicy object)
        throws DimensionsRuntimeException
    {
        if (object == null)
        {
            throw new NullPointerException();
        }

        // Removing by object reuses the string overload, so the object's name goes through the
        // same trim and upper-case step.
        return (PreservationPolicyDetails) remove(object.getName());
    }

    public PreservationPolicy get(String name)
        throws DimensionsRuntimeException
    {
        if (name != null)
        {
            // As in remove(String), " daily " becomes "DAILY" before getInternal sees it.
            name = name.trim().toUpperCase();
        }

        return (PreservationPolicy) super.getInternal(name);
    }
}
