/*
 * Wraps a valid relationship type AdmObject and turns its type and status-attribute references
 * into API objects. Each getter and setter calls checkState, makes this object's connection the
 * thread connection, works on admObj through AdmCmd, and restores the previous connection in
 * finally. Parent and related types resolve through getTypeFromAdmObj, which first looks in the
 * cached products and types collections and, on a miss, fetches through AdmGetter and stores the
 * new impl in those collections' maps. Status attributes resolve through getAttrFromAdmObj among
 * the parent type's attribute definitions. The setters only stage values on admObj and record the
 * attribute name; they issue no command themselves.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.objects.AttributeDefinition;
import com.fenmemex.dmclient.objects.AttributeType;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.RequestType;
import com.fenmemex.dmclient.objects.Type;
import com.fenmemex.dmclient.objects.TypeScope;
import com.fenmemex.dmclient.objects.ValidRelationshipType;

import java.util.Arrays;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;

/**
 * ValidRelationshipTypeImpl Class
 *
 */
class ValidRelationshipTypeImpl extends DimensionsObjectImpl implements
        ValidRelationshipType {

    /**
     * Constructor
     * @param admObj
     * @param conn
     */
    public ValidRelationshipTypeImpl(AdmObject admObj, DimensionsConnection conn) {
        super(admObj, conn);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.ValidRelationshipType#getParentType()
     */
    @Override
    public RequestType getParentType() throws DimensionsRuntimeException {
        this.checkState();
        DimensionsConnection conn = DimensionsConnectionManager.setThreadConnection(getConnection());
        RequestType parentType = null;

        try {
            // The cast assumes the parent type has request scope; a ClassCastException is an
            // Exception, so it too goes to the handler below.
            AdmObject admTypeObj = (AdmObject) AdmCmd.getAttributeValue(admObj, "-AdmAttrNames.cmrel_type_obj");
            parentType = (RequestType) this.getTypeFromAdmObj(admTypeObj);
        } catch(Exception e) {
            ExceptionHandler.handleException(e);
        } finally {
            // Restored in finally, so the thread connection is put back even when resolution
            // fails.
            DimensionsConnectionManager.unsetThreadConnection(conn);
        }

        return parentType;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.ValidRelationshipType#getRelatedType()
     */
    @Override
    public Type getRelatedType() throws DimensionsRuntimeException {
        this.checkState();
        DimensionsConnection conn = DimensionsConnectionManager.setThreadConnection(getConnection());

        Type relatedType = null;

        try {
            AdmObject admTypeObj = (AdmObject) AdmCmd.getAttributeValue(admObj, "-AdmAttrNames.cmrel_related_type_obj");
            // The related type may have item or request scope, so it is kept as the general Type.
            relatedType = this.getTypeFromAdmObj(admTypeObj);
        } catch(Exception e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(conn);
        }

        return relatedType;
    }

    /**
     * Get the minimum status attribute of this valid relationship type.
     * @return the attribute definition of the minimum status attribute, or null if this
     * valid relationship type has no minimum status attribute.
     */
    @Override
    public AttributeDefinition getMinimumStatusAttribute() throws DimensionsRuntimeException {
        this.checkState();
        DimensionsConnection conn = DimensionsConnectionManager.setThreadConnection(this.getConnection());

        AttributeDefinition minAttr = null;

        try {
            // getAttrFromAdmObj calls getParentType, so this call swaps the thread connection a
            // second time inside itself.
            AdmObject admAttrObj = (AdmObject) AdmCmd.getAttributeValue(admObj, "-AdmAttrNames.cmrel_min_status_attrdef");
            minAttr = this.getAttrFromAdmObj(admAttrObj);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(conn);
        }

        return minAttr;
    }

    /**
     * Get the maximum status attribute of this valid relationship type.
     * @return the attribute definition of the maximum status attribute, or null if this
     * valid relationship type has no maximum status attribute.
     */
    @Override
    public AttributeDefinition getMaximumStatusAttribute() throws DimensionsRuntimeException {
        this.checkState();
        DimensionsConnection conn = DimensionsConnectionManager.setThreadConnection(this.getConnection());

        AttributeDefinition maxAttr = null;

        try {
            // Resolved the same way as the minimum, among the parent type's attribute definitions.
            AdmObject admAttrObj = (AdmObject) AdmCmd.getAttributeValue(admObj, "-AdmAttrNames.cmrel_max_status_attrdef");
            maxAttr = this.getAttrFromAdmObj(admAttrObj);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(conn);
        }

        return maxAttr;
    }

    /**
     * Set the minimum status attribute of this valid relationship type.
     * @param minimumStatusAttribute the status attribute that will be the minimum status attribute.
     * May be null.
     */
    @Override
    public void setMinimumStatusAttribute(AttributeDefinition minimumStatusAttribute) throws DimensionsRuntimeException {
        this.checkState();
        DimensionsConnection conn = DimensionsConnectionManager.setThreadConnection(this.getConnection());

        // Added before the try, so the name stays recorded even if setting the value fails.
        getAttrNames().add("-AdmAttrNames.cmrel_min_status_attrdef");

        try {
            // A non-null argument must be a DimensionsObjectImpl; its AdmObject is stored as the
            // new value.
            if (minimumStatusAttribute != null) {
                admObj.setAttrValue("-AdmAttrNames.cmrel_min_status_attrdef",
                        ((DimensionsObjectImpl) minimumStatusAttribute).getAdmObject());
            } else {
                // A null argument means clear: the current value is fetched, and if none is set
                // admObj is left as it was.
                AdmObject admAttrObj = (AdmObject) AdmCmd.getAttributeValue(admObj, "-AdmAttrNames.cmrel_min_status_attrdef");
                if(admAttrObj != null) {
                    /* Mark the current attribute for removal. */
                    admAttrObj.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
                    // The same object, now carrying the -CmdArguments.remove flag, is written back
                    // so the flag travels with the attribute.
                    admObj.setAttrValue("-AdmAttrNames.cmrel_min_status_attrdef", admAttrObj);
                }
            }
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(conn);
        }
    }

    /**
     * Set the maximum status attribute of this valid relationship type.
     * @param maximumStatusAttribute the status attribute that will be the maximum status attribute.
     * May be null.
     */
    @Override
    public void setMaximumStatusAttribute(AttributeDefinition maximumStatusAttribute) throws DimensionsRuntimeException {
        this.checkState();
        DimensionsConnection conn = DimensionsConnectionManager.setThreadConnection(this.getConnection());

        // Mirrors setMinimumStatusAttribute for the maximum attribute, including the removal flag
        // when the argument is null.
        getAttrNames().add("-AdmAttrNames.cmrel_max_status_attrdef");

        try {
            if (maximumStatusAttribute != null) {
                admObj.setAttrValue("-AdmAttrNames.cmrel_max_status_attrdef",
                        ((DimensionsObjectImpl) maximumStatusAttribute).getAdmObject());
            } else {
                AdmObject admAttrObj = (AdmObject) AdmCmd.getAttributeValue(admObj, "-AdmAttrNames.cmrel_max_status_attrdef");
                if(admAttrObj != null) {
                    /* Mark the current attribute for removal. */
                    admAttrObj.setAttrValue("-CmdArguments.remove", Boolean.TRUE);
                    admObj.setAttrValue("-AdmAttrNames.cmrel_max_status_attrdef", admAttrObj);
                }
            }
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(conn);
        }
    }

    /**
     * Get an impl type from a type adm object.
     * @param admTypeObj
     * @return the Type corresponding to admTypeObj
     * @throws Exception if the attributes of admTypeObj cannot be queried.
     */
    private Type getTypeFromAdmObj(AdmObject admTypeObj) throws Exception {
        // An unset reference yields null, which the public getters pass straight back.
        if(admTypeObj == null) {
            return null;
        }

        Type type = null;

        // Queries three values in a fixed order: product name, id and parent class; the code below
        // reads them by index 0, 1 and 2.
        List attrs = AdmCmd.getAttributeValues(admTypeObj, Arrays.asList(new Object[]{"-AdmAttrNames.product_name", "-AdmAttrNames.id", "-AdmAttrNames.parent_class"}));
        // Any result other than exactly three values is logged and treated as "no type" rather
        // than thrown.
        if((attrs == null) || (attrs.size() != 3)) {
            Debug.println("Devuser: failed to query attributes of type " + admTypeObj);
            return null;
        }

        String productName = (String) attrs.get(0);
        if(productName == null) {
            Debug.println("Devuser: failed to query attributes (product name is null) of item type " + admTypeObj);
            return null;
        }

        // Trimmed and upper-cased so it matches the cache keys, e.g. " prod " becomes "PROD".
        productName = productName.trim().toUpperCase();

        String typeName = (String) attrs.get(1);
        if(typeName == null) {
            Debug.println("Devuser: failed to query attributes (type name is null) of item type " + admTypeObj);
            return null;
        }

        typeName = typeName.trim().toUpperCase();

        Class typeClass = (Class) attrs.get(2);
        // getTypeScope throws DimensionsRuntimeException for a class it doesn't recognise, and
        // that leaves this method as its Exception.
        TypeScope scope = getTypeScope(typeClass);

        // Only item and request scopes are resolved; any other scope, e.g. baseline, is logged and
        // null is returned.
        if(scope.equals(TypeScope.ITEM) || scope.equals(TypeScope.REQUEST)) {
            ProductsCollection products = (ProductsCollection) getConnection().getObjectFactory().getBaseDatabaseAdmin().getProducts();
            // Looks first in the connection's cached products collection.
            Product product = products.get(productName);
            if(product == null) {
                // On a cache miss the product is fetched by id, wrapped, and put into the
                // collection's map so the next call finds it there.
                AdmObject admProductObj = AdmGetter.getProductById(productName);
                if(admProductObj == null) {
                    Debug.println("Devuser: product " + productName + " does not exist");
                    return null;
                }

                product = new ProductImpl(admProductObj, this.getConnection());
                products.getObjectMap().put(productName, product);
            }

            // Only types of the same scope as the referenced class are searched.
            TypesCollection types = (TypesCollection) product.getTypes(scope);
            type = types.get(typeName);
            if(type == null) {
                // Fetched under the product's AdmObject; the parameter is reused to hold the
                // fetched object.
                admTypeObj = AdmGetter.getTypeById(typeName, typeClass, ((DimensionsObjectImpl) product).getAdmObject());
                if(admTypeObj == null) {
                    Debug.println("Devuser: type " + typeName + " does not exist");
                    return null;
                }
                // Scope here can only be ITEM or REQUEST, so the else branch builds a request
                // type.
                if(scope == TypeScope.ITEM) {
                    type = new ItemTypeImpl(admTypeObj, this.getConnection());
                } else {
                    type = new RequestTypeImpl(admTypeObj, this.getConnection());
                }

                types.getObjectMap().put(typeName, type);
            }
        } else {
            // type is still null here, so null is returned.
            Debug.println("devuser: invalid type scope " + scope);
        }

        return type;
    }

    /**
     * Get an impl attribute definition from an attribute definition adm object.
     * @param admAttrObj
     * @return the AttributeDefinitionImpl corresponding to <code>admAttrObj</code>.
     */
    private AttributeDefinition getAttrFromAdmObj(AdmObject admAttrObj) throws AdmException {
        if(admAttrObj == null) {
            return null;
        }

        AttributeDefinition attribute = null;

        // Definitions are looked up under the parent type, which getParentType resolves with its
        // own checkState and connection swap.
        Type parentType = this.getParentType();
        if(parentType == null) {
            Debug.println("devuser: attribute " + admAttrObj + " does not have a parent type.");
            return null;
        }
        // getAttrType throws AdmObjectException for any type code other than 1 or 2.
        AttributeType attrType = getAttrType(admAttrObj);
        String attrName = admAttrObj.getId();

        AttributeDefinitionsCollection attributes = (AttributeDefinitionsCollection) parentType.getAttributeDefinitions(attrType);
        // Looked up by id; on a miss it is fetched under the parent type's AdmObject and cached
        // under that same id.
        attribute = attributes.get(admAttrObj.getId());
        if(attribute == null) {
            admAttrObj = AdmGetter.getAttributeDefinitionById(attrName, ((DimensionsObjectImpl) parentType).getAdmObject());
            if(admAttrObj == null) {
                Debug.println("Devuser: " + attrType + "attribute " + attrName + " does not exist");
                return null;
            }
            attribute = new AttributeDefinitionImpl(admAttrObj, this.getConnection());
            attributes.getObjectMap().put(attrName, attribute);
        }

        return attribute;
    }

    /**
     * Convert a class to Enum type
     * @param scopeClass
     * @return type scope enum
     * @throws DimensionsRuntimeException
     */
    private TypeScope getTypeScope(Class scopeClass) throws DimensionsRuntimeException {
        TypeScope scope = null;
        // Checked in order against six known classes; no match leaves scope null and ends in the
        // exception below.
        if (AdmClassNames.ADM_ITEM_CLASS.equals(scopeClass)) {
            scope = TypeScope.ITEM;
        } else if (AdmClassNames.ADM_REQUEST_CLASS.equals(scopeClass)) {
            scope = TypeScope.REQUEST;
        } else if (AdmClassNames.ADM_BASELINE_CLASS.equals(scopeClass)) {
            scope = TypeScope.BASELINE;
        } else if (AdmClassNames.ADM_DESIGN_PART_CLASS.equals(scopeClass)) {
            scope = TypeScope.DESIGN_PART;
        } else if (AdmClassNames.ADM_USER_CLASS.equals(scopeClass)) {
            scope = TypeScope.USER;
        } else if (AdmClassNames.ADM_PROJECT_CLASS.equals(scopeClass)) {
            scope = TypeScope.PROJECT;
        }

        if (scope == null) {
            throw new DimensionsRuntimeException("Error: unexpected attribute scope " + scopeClass);
        }
        return scope;
    }

    /**
     * Convert an int to AttributeType enum.
     * @param admAttrObj
     * @return AttributeType enum instance of the attribute object.
     * @throws DimBaseException
     * @throws AdmObjectException
     * @throws AdmException
     */
    public AttributeType getAttrType(AdmObject admAttrObj) throws DimBaseException,
            AdmObjectException, AdmException {
        AttributeType attrType;
        // The stored value must be an Integer; 1 maps to SFSV, 2 to SFMV, and any other code
        // throws.
        int type = ((Integer) AdmCmd.getAttributeValue(admAttrObj, "-AdmAttrNames.ATTRDEF_ATTRTYPE")).intValue();
        if (type == 1) {
            attrType = AttributeType.SFSV;
        } else if (type == 2) {
            attrType = AttributeType.SFMV;
        } else {
            throw new AdmObjectException("Error: unexpected attribute type " + type);
        }
        return attrType;
    }
}
