/*
 * Wraps one priming relationship between two request types and manages its attribute mappings,
 * each saying which attribute of the parent type primes which attribute of the primeable type.
 * Each public method checks state and binds this object's connection to the current thread. It
 * then works through the AdmCmd, AdmGetter, AdmCreator, AdmLister and AdmDeletor helpers, passes
 * AdmException to ExceptionHandler and unbinds in finally. addMapping and deleteMapping first
 * resolve both types through getParentType and getPrimeableType. Those turn the relationship's
 * type objects into RequestType objects via getRequestTypeFromAdmObj, which caches any product or
 * type it had to fetch in the connection's collections.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.AttributeMappingDetails;
import com.fenmemex.dmclient.objects.PrimingRelationship;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.RequestType;
import com.fenmemex.dmclient.objects.TypeScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.exception.DimNotExistsException;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;

/**
 * PrimingRelationshipsCollection creates these around the server-side relationship object held in
 * admObj.
 */
class PrimingRelationshipImpl extends DimensionsObjectImpl implements PrimingRelationship {

    public PrimingRelationshipImpl(AdmObject admObj, DimensionsConnection connection) {
        super(admObj, connection);
    }

    /**
     * Reads the relationship's priming-type attribute and resolves it to a RequestType. Returns
     * null when the attribute is empty or is not a resolvable request type, and also if
     * ExceptionHandler returns instead of throwing.
     */
    @Override
    public RequestType getParentType() throws DimensionsRuntimeException {
        checkState();
        // The value returned here is given back to unsetThreadConnection in finally, so the thread
        // binding is undone on every way out of the try.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());

        RequestType parentType = null;
        try {
            AdmObject admTypeObj = (AdmObject) AdmCmd.getAttributeValue(admObj,
                    "-AdmAttrNames.type_priming_type_obj");

            parentType = getRequestTypeFromAdmObj(admTypeObj);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return parentType;
    }

    /**
     * Same steps as getParentType, but on the related-type attribute, which names the type that
     * receives primed values.
     */
    @Override
    public RequestType getPrimeableType()  throws DimensionsRuntimeException {
        checkState();
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());

        RequestType primeableType = null;

        try {
            AdmObject admTypeObj = (AdmObject) AdmCmd.getAttributeValue(admObj,
                    "-AdmAttrNames.type_priming_related_type_obj");

            primeableType = getRequestTypeFromAdmObj(admTypeObj);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return primeableType;
    }

    /**
     * Creates a mapping from an attribute of the parent type to one of the primeable type. Both
     * types must resolve, and each name must be an attribute defined on its own type; otherwise a
     * DimensionsRuntimeException is thrown before anything is created. The new mapping's base id
     * is only written to the debug log.
     */
    @Override
    public void addMapping(String fromAttributeName, String toAttributeName) throws DimensionsRuntimeException {
        checkState();
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());

        try {
            // getParentType and getPrimeableType bind the thread connection again themselves, and
            // each undoes its own binding before this method continues.
            RequestType parentType = getParentType();
            if (parentType == null) {
                Debug.println("jsmith: priming relationship " + getAdmObject() + " does not have a parent type.");
                throw new DimensionsRuntimeException("Error: priming relationship's parent type does not exist.");
            }

            RequestType primeableType = getPrimeableType();
            if (primeableType == null) {
                Debug.println("jsmith: priming relationship " + getAdmObject() + " does not have a primeable type.");
                throw new DimensionsRuntimeException("Error: priming relationship's primeable type does not exist.");
            }

            // The from-name is looked up only on the parent type and the to-name only on the
            // primeable type. The error names the type as product and type joined by a colon, for
            // example PROD:DEFECT.
            AdmObject admFromAttrObj = AdmGetter.getAttributeDefinitionById(fromAttributeName,
                ((DimensionsObjectImpl)parentType).getAdmObject());

            if (admFromAttrObj == null) {
                throw new DimensionsRuntimeException("Error: attribute name " + fromAttributeName +
                        " is invalid for request type " + parentType.getProduct().getName() + ":" + parentType.getName());
            }

            AdmObject admToAttrObj = AdmGetter.getAttributeDefinitionById(toAttributeName,
                ((DimensionsObjectImpl)primeableType).getAdmObject());

            if (admToAttrObj == null) {
                throw new DimensionsRuntimeException("Error: attribute name " + toAttributeName +
                        " is invalid for request type " + primeableType.getProduct().getName() + ":" + primeableType.getName());
            }

            // The mapping is created under this relationship's object and links the two attribute
            // definitions found above.
            AdmBaseId baseId = AdmCreator.createPrimedAttrMapping(getAdmObject(), admFromAttrObj, admToAttrObj);
            Debug.println(baseId);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    /**
     * Removes the mapping between the named attributes after the same type and attribute checks as
     * addMapping. Here a missing parent or primeable type is raised as AdmObjectException and a
     * missing mapping as DimNotExistsException, before anything is deleted.
     */
    @Override
    public void deleteMapping(String fromAttributeName, String toAttributeName) throws DimensionsRuntimeException {
        checkState();
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());

        try {
            RequestType parentType = getParentType();
            if (parentType == null) {
                Debug.println("jsmith: priming relationship " + getAdmObject() + " does not have a parent type.");
                throw new AdmObjectException("Error: priming relationship's parent type does not exist.");
            }

            RequestType primeableType = getPrimeableType();
            if (primeableType == null) {
                Debug.println("jsmith: priming relationship " + getAdmObject() + " does not have a primeable type.");
                throw new AdmObjectException("Error: priming relationship's primeable type does not exist.");
            }

            AdmObject admFromAttrObj = AdmGetter.getAttributeDefinitionById(fromAttributeName,
                ((DimensionsObjectImpl)parentType).getAdmObject());

            if (admFromAttrObj == null) {
                throw new DimensionsRuntimeException("Error: attribute name " + fromAttributeName +
                        " is invalid for request type " + parentType.getProduct().getName() + ":" + parentType.getName());
            }

            AdmObject admToAttrObj = AdmGetter.getAttributeDefinitionById(toAttributeName,
                ((DimensionsObjectImpl)primeableType).getAdmObject());

            if (admToAttrObj == null) {
                throw new DimensionsRuntimeException("Error: attribute name " + toAttributeName +
                        " is invalid for request type " + primeableType.getProduct().getName() + ":" + primeableType.getName());
            }

            // check whether mapping exists
            AdmObject primedAttrMapping = AdmGetter.getPrimedAttributeMapping(getAdmObject(),
                admFromAttrObj, admToAttrObj);
            // Only a mapping found by this relationship and both attribute definitions is deleted,
            // so a pair that was never added stops here instead of reaching the delete call.
            if (primedAttrMapping == null) {
                throw new DimNotExistsException("Error: attribute mapping " + fromAttributeName + "->" +
                        toAttributeName + " does not exist.");
            }
            AdmDeletor.deleteObject(primedAttrMapping);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    /**
     * Lists this relationship's mappings as AttributeMappingDetails holding the ids of the from
     * and to attributes, in the order the lister returns them. The returned list is unmodifiable.
     */
    @Override
    public List getAttributeMappings() throws DimensionsRuntimeException {
        checkState();
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());

        List primedAttrs = null;
        try {
            List admPrimedAttrsList = AdmLister.getPrimedAttributeMappingList(getAdmObject());
            // A null list from the lister is reported as an empty, unmodifiable list rather than
            // null.
            if (admPrimedAttrsList == null) {
                return Collections.unmodifiableList(new ArrayList());
            }

            // Sized for every mapping, although entries with a missing end are dropped below.
            primedAttrs = new ArrayList(admPrimedAttrsList.size());
            for (int i = 0; i < admPrimedAttrsList.size(); i++) {
                AdmObject admAttributeMapping = (AdmObject) admPrimedAttrsList.get(i);

                AdmObject admFromAttr = (AdmObject) AdmCmd.getAttributeValue(admAttributeMapping,
                        "-AdmAttrNames.TYPE_PRIMING_FROM_ATTR_OBJ");

                AdmObject admToAttr = (AdmObject) AdmCmd.getAttributeValue(admAttributeMapping,
                        "-AdmAttrNames.TYPE_PRIMING_TO_ATTR_OBJ");

                // A mapping whose from or to attribute object is absent is skipped, so the result
                // can be shorter than the server's list. For example, three mappings with one
                // missing its target give two entries.
                if (admFromAttr == null || admToAttr == null) {
                   continue;
                }
                AttributeMappingDetails amd =
                    new AttributeMappingDetails(admFromAttr.getId(), admToAttr.getId());
                primedAttrs.add(amd);
            }
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return Collections.unmodifiableList(primedAttrs);
    }

    /*
     * Resolves the request type described by the given type object, caching the product and type
     * in their collections when they have not been loaded yet.
     */
    private RequestType getRequestTypeFromAdmObj(AdmObject admTypeObj) throws DimensionsRuntimeException {
        checkState();
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());

        // A null type object, as when the relationship has no type on that side, returns null
        // without querying the server.
        if (admTypeObj == null) {
            return null;
        }

        RequestType type = null;
        try {
            // The three values come back in request order, and the reads below rely on it: index 0
            // is the product name, 1 the type id and 2 the class saying what kind of object the
            // type is for.
            List attrs = AdmCmd.getAttributeValues(admTypeObj,
                Arrays.asList(new Object[] {
                    "-AdmAttrNames.product_name",
                    "-AdmAttrNames.id",
                    "-AdmAttrNames.parent_class" }));

            // Anything other than exactly three values, or a missing product or type name below,
            // ends with a debug line and null rather than an exception.
            if (attrs == null || attrs.size() != 3) {
                Debug.println("Jsmith: failed to query attributes of type " + admTypeObj);
                return null;
            }

            String productName = (String)attrs.get(0);
            if (productName == null) {
                Debug.println("Jsmith: failed to query attributes (product name is null) of item type " + admTypeObj);
                return null;
            }

            // Names are trimmed and upper-cased, so " prod " becomes "PROD", the same form
            // ProductsCollection.get uses for its lookups.
            productName = productName.trim().toUpperCase();

            String typeName = (String)attrs.get(1);
            if (typeName == null) {
                Debug.println("Jsmith: failed to query attributes (type name is null) of item type " + admTypeObj);
                return null;
            }

            typeName = typeName.trim().toUpperCase();

            Class typeClass = (Class)attrs.get(2);

            // getTypeScope throws for an unknown class. A known class other than the request
            // class, such as the item class, returns null here.
            TypeScope scope = getTypeScope(typeClass);
            if (!scope.equals(TypeScope.REQUEST)) {
                Debug.println("jsmith: invalid type scope " + scope);
                return null;
            }

            // The base database's products collection serves as a cache: a product missing from it
            // is fetched by id and then put into its object map under the upper-cased name.
            ProductsCollection products = (ProductsCollection) getConnection().getObjectFactory().getBaseDatabaseAdmin().getProducts();

            Product product = products.get(productName);
            if (product == null) {
                AdmObject admProductObj = AdmGetter.getProductById(productName);
                if (admProductObj == null) {
                    Debug.println("Jsmith: product " + productName + " does not exist");
                    return null;
                }
                else {
                    product = new ProductImpl(admProductObj, getConnection());
                    products.getObjectMap().put(productName, product);
                }
            }

            // Types are looked up in the product's request-type collection the same way. A type
            // missing there is fetched with its id, its class and the product's object, then
            // cached under the upper-cased type name.
            TypesCollection types = (TypesCollection)product.getTypes(TypeScope.REQUEST);
            type = (RequestType) types.get(typeName);
            if (type == null) {
                admTypeObj = AdmGetter.getTypeById(typeName, typeClass, ((DimensionsObjectImpl)product).getAdmObject());

                if (admTypeObj == null) {
                    Debug.println("Jsmith: type " + typeName + " does not exist");
                    return null;
                }
                else {
                    type = new RequestTypeImpl(admTypeObj, getConnection());
                    types.getObjectMap().put(typeName, type);
                }
            }
        }
        catch (Exception e) {
            // Every exception, not only AdmException, goes to ExceptionHandler here. If the
            // handler returns, the method returns whatever type was set so far, which may be null.
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return type;
    }

    /**
     * Maps one AdmClassNames class constant to its TypeScope by equality. A null or any other
     * class throws DimensionsRuntimeException naming the class.
     */
    private TypeScope getTypeScope(Class scopeClass) throws DimensionsRuntimeException {
        TypeScope scope = null;

        if (AdmClassNames.ADM_ITEM_CLASS.equals(scopeClass)) {
            scope = TypeScope.ITEM;
        }
        else if (AdmClassNames.ADM_REQUEST_CLASS.equals(scopeClass)) {
            scope = TypeScope.REQUEST;
        }
        else if (AdmClassNames.ADM_BASELINE_CLASS.equals(scopeClass)) {
            scope = TypeScope.BASELINE;
        }
        else if (AdmClassNames.ADM_DESIGN_PART_CLASS.equals(scopeClass)) {
            scope = TypeScope.DESIGN_PART;
        }
        else if (AdmClassNames.ADM_USER_CLASS.equals(scopeClass)) {
            scope = TypeScope.USER;
        }
        else if (AdmClassNames.ADM_PROJECT_CLASS.equals(scopeClass)) {
            scope = TypeScope.PROJECT;
        }

        if (scope == null) {
            throw new DimensionsRuntimeException ("Error: unexpected attribute scope " + scopeClass);
        }

        return scope;
    }
}
