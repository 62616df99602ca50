/*
 * Exposes the preservation rules of one policy as a named collection, implementing the create,
 * delete, lookup and listing hooks of DimensionsObjectCollectionImpl. The parent must be a
 * PreservationPolicyImpl: the create, lookup and listing hooks cast it and scope their calls with
 * that policy's AdmObject. Rules are keyed by type name. getObjectName reads it from each listed
 * object, add takes it from the details, and get and remove trim and upper-case it. Listing runs a
 * Relatable.QueryChildren command on the policy under a thread-bound connection and requests each
 * child's type name and rule attributes.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.PreservationRules;
import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Product;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.objects.collections.FilterOrder;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.userattrs.FilterImpl;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * Preservation Rule collection class.
 */
class PreservationRuleCollection
    extends DimensionsObjectCollectionImpl
    implements PreservationRules
{

    public PreservationRuleCollection(DimensionsObject parent, DimensionsConnection connection)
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
            // The new rule is created under the owning policy's AdmObject; details that are not
            // PreservationRuleDetails, or a parent that is not a PreservationPolicyImpl, make the
            // cast fail.
            AdmCreator.createRule((PreservationRuleDetails) details, ((PreservationPolicyImpl) getParent())
                .getAdmObject());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
    }

    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object)
        throws DimensionsRuntimeException
    {
        PreservationRule rule = (PreservationRule) object;
        // The details are copied from the rule before the delete call, so the returned value still
        // describes the rule after it is gone.
        PreservationRuleDetails details = new PreservationRuleDetails(rule);

        try
        {
            AdmDeletor.deleteObject((DimensionsObjectImpl) rule);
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
            // The rule is looked up only within the owning policy. When nothing is found admObj
            // stays null, and the method returns null instead of a wrapper.
            admObj = AdmGetter.getPreservationRuleById(name, ((PreservationPolicyImpl) getParent()).getAdmObject());
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return (admObj != null) ? new PreservationRuleImpl(admObj, getConnection()) : null;
    }

    protected List getObjectList()
        throws DimensionsRuntimeException
    {
        // The returned value is passed back to unsetThreadConnection in the finally block, so the
        // thread uses this collection's connection only for the duration of the query.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        List admObjList = null;

        try
        {
            // These are the attributes that getObjectName and PreservationRuleImpl.getRuleType
            // read, requested for every child in the list.
            List attrNames = new ArrayList();
            attrNames.add("-AdmAttrNames.type_name");
            attrNames.add("-AdmAttrNames.preservation_rule");

            solsario.adm.dimensions.objects.collections.Filter filter = new FilterImpl();
            // Children are ordered by type name, the same attribute that names each rule in this
            // collection.
            filter.orders().add(new FilterOrder("-AdmAttrNames.type_name"));
            
            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", ((PreservationPolicyImpl) getParent())
                .getAdmObject());
            // Only children of the preservation rule class are queried; AdmCmd.getObjects receives
            // the command's result together with attrNames.
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", AdmClassNames.ADM_PRESERVATION_RULE_CLASS);
            cmd.setAttrValue("-CmdArguments.filter", filter);
            admObjList = AdmCmd.getObjects((List) cmd.execute(), attrNames);
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return admObjList;
    }

    protected String getObjectName(AdmObject admObj)
        throws DimensionsRuntimeException
    {
        String value = null;

        try
        {
            // The type name is the rule's collection key; the attribute value is turned into that
            // key with toString.
            value = AdmHelperCmd.getAttributeValue(admObj, "-AdmAttrNames.type_name").toString();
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
    // PreservationRules methods
    ////////////////////////////////////////////////////////////////////////

    public PreservationRule add(PreservationRuleDetails details)
        throws DimensionsRuntimeException
    {
        // Rules are added under their type name rather than a separate name field, matching the
        // key that getObjectName reads back.
        return (PreservationRule) internalAdd(details.getTypeName(), details);
    }

    public PreservationRuleDetails remove(String name)
        throws DimensionsRuntimeException
    {
        if (name != null)
        {
            // Lookup keys are trimmed and upper-cased, so " build " and "BUILD" refer to the same
            // rule; null is left as is.
            name = name.trim().toUpperCase();
        }

        return (PreservationRuleDetails) super.removeInternal(name);
    }

    public PreservationRuleDetails remove(PreservationRule object)
        throws DimensionsRuntimeException
    {
        if (object == null)
        {
            throw new NullPointerException();
        }

        // Removal by object goes through the string overload with the rule's type name, so the
        // same trim and upper-case step applies.
        return remove(object.getTypeName());
    }

    public PreservationRule get(String name)
        throws DimensionsRuntimeException
    {
        if (name != null)
        {
            name = name.trim().toUpperCase();
        }

        return (PreservationRule) super.getInternal(name);
    }

}
