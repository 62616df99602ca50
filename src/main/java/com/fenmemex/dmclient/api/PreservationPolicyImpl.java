/*
 * Wraps a preservation policy AdmObject and reads its fields on demand. The attribute getters call
 * checkState and then fetch one attribute from admObj, so only the rules collection is kept
 * between calls. The owning product is resolved by name through the connection's base database
 * admin. The rules are exposed through a PreservationRuleCollection whose parent is this policy.
 * Build stages come from a Relatable.QueryChildren command run under a thread-bound connection.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.PreservationRules;
import com.fenmemex.dmclient.collections.Products;
import com.fenmemex.dmclient.objects.BuildStage;
import com.fenmemex.dmclient.objects.Product;

import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.collections.FilterOrder;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.userattrs.FilterImpl;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * PreservationPolicy implementation.
 */
class PreservationPolicyImpl
    extends DimensionsObjectImpl
    implements PreservationPolicy
{
    /**
     * Created on the first getPreservationRules call and returned on every later one, so all
     * callers of one policy object share a single rules collection.
     */
    private PreservationRules rules;

    protected PreservationPolicyImpl(AdmObject admObj, DimensionsConnection connection)
    {
        super(admObj, connection);
    }

    ////////////////////////////////////////////////////////////////////////
    // PreservationPolicy methods
    ////////////////////////////////////////////////////////////////////////

    public Product getProduct()
        throws DimensionsRuntimeException
    {
        checkState();

        Product product = null;
        try
        {
            String productName = (String) admObj.getAttrValue("-AdmAttrNames.product_name");
            // A policy without a product name, null or empty, yields null at once and skips the
            // product lookup.
            if (productName == null || productName.length() == 0)
            {
                return null;
            }

            // The name is resolved through the products collection of the connection's base
            // database admin, so the returned Product comes from that collection rather than from
            // this policy's AdmObject.
            Products products = getConnection().getObjectFactory().getBaseDatabaseAdmin().getProducts();
            product = products.get(productName);
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return product;
    }

    public String getName()
        throws DimensionsRuntimeException
    {
        checkState();

        String value = null;

        try
        {
            // The id attribute serves as the policy's name; PreservationPolicyCollection uses the
            // same id to list and find policies.
            value = (String) admObj.getAttrValue("-AdmAttrNames.id");
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    public String getDefaultRule()
        throws DimensionsRuntimeException
    {
        checkState();

        String value = null;

        try
        {
            value = (String) admObj.getAttrValue("-AdmAttrNames.default_rule");
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    public String getDescription()
        throws DimensionsRuntimeException
    {
        checkState();

        String value = null;

        try
        {
            value = (String) admObj.getAttrValue("-AdmAttrNames.description");
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    public PreservationRules getPreservationRules()
        throws DimensionsRuntimeException
    {
        if (rules == null)
        {
            // lazy creation
            rules = new PreservationRuleCollection(this, getConnection());
        }

        return rules;
    }

    public List getProjectBuildStages()
        throws DimensionsRuntimeException
    {
        List admStageBaseIds = null;
        // The previous value returned here is restored in the finally block, so the connection is
        // bound to the thread only while the query runs, even when the command throws.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());

        try
        {
            // The query asks for this policy's children of the BuildStage class, ordered by type
            // name. The command's result is returned as is, or null if an AdmException reaches the
            // handler and the handler returns.
            Cmd cmd = AdmCmd.getCmd("Relatable.QueryChildren", admObj);
            cmd.setAttrValue("-CmdArguments.SecAdmObjectClass", BuildStage.class);
            solsario.adm.dimensions.objects.collections.Filter filter = new FilterImpl();
            filter.orders().add(new FilterOrder("-AdmAttrNames.type_name"));
            cmd.setAttrValue("-CmdArguments.filter", filter);
            admStageBaseIds = (List) cmd.execute();

        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        finally
        {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return admStageBaseIds;
    }

}
