/*
 * Wraps a preservation rule AdmObject and reads its attributes on demand. getProduct checks state,
 * reads the product name and resolves it through the connection's products collection. The three
 * string getters read type_name, preservation_rule and preservation_rule_id through AdmHelperCmd
 * and convert each value with toString. The type name is the key that PreservationRuleCollection
 * uses to list, find and remove rules.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.Products;
import com.fenmemex.dmclient.objects.Product;

import solsario.adm.dimensions.cmds.AdmHelperCmd;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * PreservationRule implementation.
 */
class PreservationRuleImpl
    extends DimensionsObjectImpl
    implements PreservationRule
{

    protected PreservationRuleImpl(AdmObject admObj, DimensionsConnection connection)
    {
        super(admObj, connection);
    }

    /**
     * @return the product this rule belongs to, or null if it has none
     */
    public Product getProduct()
        throws DimensionsRuntimeException
    {
        checkState();

        Product product = null;
        try
        {
            String productName = (String) admObj.getAttrValue("-AdmAttrNames.product_name");
            // A null or empty product name returns null before any product lookup is attempted.
            if (productName == null || productName.length() == 0)
            {
                return null;
            }

            // The product is found through the base database admin's products collection, the same
            // path that PreservationPolicyImpl.getProduct uses.
            Products products = getConnection().getObjectFactory().getBaseDatabaseAdmin().getProducts();
            product = products.get(productName);
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return product;
    }

    public String getTypeName()
        throws DimensionsRuntimeException
    {
        String value = null;
        try
        {
            // This string is the key under which PreservationRuleCollection files the rule.
            value = AdmHelperCmd.getAttributeValue(getAdmObject(), "-AdmAttrNames.type_name").toString();
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        return value;
    }

    public String getRuleType()
        throws DimensionsRuntimeException
    {
        String value = null;
        try
        {
            value = AdmHelperCmd.getAttributeValue(getAdmObject(), "-AdmAttrNames.preservation_rule").toString();
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    public String getRuleTypeId()
        throws DimensionsRuntimeException
    {
        String value = null;
        try
        {
            value = AdmHelperCmd.getAttributeValue(getAdmObject(), "-AdmAttrNames.preservation_rule_id").toString();
        }
        catch (AdmException e)
        {
            ExceptionHandler.handleException(e);
        }
        return value;
    }
}
