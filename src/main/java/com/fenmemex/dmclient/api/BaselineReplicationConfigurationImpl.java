/*
 * Wraps an ADM replication configuration whose scope is fixed at baseline level, and manages the
 * item types assigned to it. Adding and removing both go through one helper. It binds this
 * object's connection to the current thread, makes one assignment call with a remove flag and
 * releases the binding in finally. Listing fetches the assigned ADM item types and turns each into
 * an ItemType by reading its product and type ids. It then finds or creates the matching objects
 * in the connection's shared product collection and that product's item-type collection, so later
 * lookups reuse those cached entries.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.helpers.AdmRelator;
import com.fenmemex.dmclient.objects.BaselineReplicationConfiguration;
import com.fenmemex.dmclient.objects.ItemType;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.TypeScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;

/**
 * BaselineReplicationConfigurationImpl is implementation of {@link BaselineReplicationConfiguration} interface.
 */
class BaselineReplicationConfigurationImpl extends ReplicationConfigurationImpl implements BaselineReplicationConfiguration {

    /**
     * Constructs new BaselineReplicationConfigurationImpl object with ADM implementation object and connection to Dimensions.
     * 
     * @param admObj an ADM implementation object.
     * @param connection a connection to Dimensions server.
     */
    public BaselineReplicationConfigurationImpl(AdmObject admObj, DimensionsConnection connection) {
        super(admObj, connection);
    }

    /**
     * The scope is a constant, so this returns BASELINE without calling checkState or contacting
     * the server.
     */
    @Override
    public TypeScope getScope() throws DimensionsRuntimeException {
        return TypeScope.BASELINE;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineReplicationConfiguration#addItemType(com.fenmemex.dmclient.objects.ItemType)
     */
    @Override
    public void addItemType(ItemType itemType) throws DimensionsRuntimeException {
        doAssignItemType(itemType, false);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineReplicationConfiguration#removeItemType(com.fenmemex.dmclient.objects.ItemType)
     */
    @Override
    public void removeItemType(ItemType itemType) throws DimensionsRuntimeException {
        doAssignItemType(itemType, true);
    }

    /**
     * Shared by addItemType and removeItemType: remove is false to assign the type and true to
     * unassign it. checkState runs before the null test, so a closed object fails first even when
     * itemType is null. The cast requires itemType to be a DimensionsObjectImpl; any other
     * ItemType implementation throws ClassCastException.
     */
    private void doAssignItemType(ItemType itemType, boolean remove) throws DimensionsRuntimeException {
        checkState();

        if (itemType == null) {
            throw new NullPointerException("Error: itemType is null");
        }

        // The value returned here is handed back to unsetThreadConnection in finally, so the
        // thread binding is undone whether the relator call succeeds or throws.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            AdmRelator.assignItemTypeToReplConfig(((DimensionsObjectImpl)itemType).getAdmObject(), getAdmObject(), remove);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineReplicationConfiguration#getItemTypes()
     */
    @Override
    public List getItemTypes() throws DimensionsRuntimeException {
    	// The connection is bound before the list is built and released in finally, which also
    	// runs on the early empty return below.
    	DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        List itemTypeList = new ArrayList();
        try {
            List admItemTypeList = AdmLister.getAssignedToReplConfigItemTypesList(getAdmObject());
            
            // A null or empty result from the lister yields an empty unmodifiable list, never
            // null.
            if(admItemTypeList == null || admItemTypeList.isEmpty()) {
                return Collections.unmodifiableList(new ArrayList());
            }
            
            // Null entries, and entries that getItemTypeFromAdmObj cannot resolve, are skipped, so
            // the result can be shorter than the ADM list. If ExceptionHandler.handleException
            // returns instead of throwing, the types gathered before the failure are still
            // returned.
            for (int i = 0; i < admItemTypeList.size(); i++) {
                AdmObject admItemTypeObj = (AdmObject) admItemTypeList.get(i);
                if (admItemTypeObj != null) {
                    ItemType itemType = getItemTypeFromAdmObj(admItemTypeObj);
                    if (itemType != null) {
                        itemTypeList.add(itemType);
                    }
                }
            }
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
        	DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return Collections.unmodifiableList(itemTypeList);
    }

    // Resolves the item type through the cached product and type collections, loading missing entries on demand.
    private ItemType getItemTypeFromAdmObj(AdmObject admTypeObj) throws DimensionsRuntimeException {
        checkState();
        ItemType type = null;
        try {
            
            if (admTypeObj == null) {
                return null;
            }

            // Both attributes are requested in one call, and the values are read in request order:
            // product name first, type id second. Any result that is not exactly two values is
            // treated as unresolvable.
            List attrs = AdmCmd.getAttributeValues(admTypeObj, Arrays.asList(new Object[] { 
            		"-AdmAttrNames.product_name", "-AdmAttrNames.id" }));
            if (attrs == null || attrs.size() != 2) {
                Debug.println("Jdoe: failed to query attributes of item type " + admTypeObj);
                return null;
            }
            String productName = (String) attrs.get(0);
            if (productName == null) {
                Debug.println("Jdoe: failed to query attributes (product name is null) of item type " + admTypeObj);
                return null;
            }
            // Ids are trimmed and upper-cased to match the collection keys. For example, " abc "
            // and "src " become "ABC" and "SRC", so products.get("ABC") and then
            // itemTypes.get("SRC") are tried.
            productName = productName.trim().toUpperCase();
            String typeName = (String) attrs.get(1);
            if (typeName == null) {
                Debug.println("Jdoe: failed to query attributes (type name is null) of item type " + admTypeObj);
                return null;
            }
            typeName = typeName.trim().toUpperCase();

            ProductsCollection products = (ProductsCollection) getConnection().getObjectFactory().getBaseDatabaseAdmin().getProducts();
            Product product = products.get(productName);

            // On a cache miss the product is fetched by id, wrapped in a ProductImpl and put
            // straight into the collection's object map under the normalised name. The next type
            // from the same product then hits the cache. A product the getter does not return
            // makes the whole lookup yield null.
            if (product == null) {
                AdmObject admProductObj = AdmGetter.getProductById(productName);
                if (admProductObj == null) {
                    Debug.println("Jdoe: product " + productName + " does not exist");
                    return null;
                }
                product = new ProductImpl(admProductObj, getConnection());
                products.getObjectMap().put(productName, product);
            }
            TypesCollection itemTypes = (TypesCollection) product.getTypes(TypeScope.ITEM);
            type = (ItemType) itemTypes.get(typeName);
            if (type != null) {
                return type;
            }
            // The type is looked up again by id within this product's ADM object, restricted to
            // the item class. When found, it is cached under the upper-cased name, just like the
            // product above.
            admTypeObj = AdmGetter.getTypeById(typeName, AdmClassNames.ADM_ITEM_CLASS, ((DimensionsObjectImpl) product).getAdmObject());
            if (admTypeObj != null) {
                type = new ItemTypeImpl(admTypeObj, getConnection());
                itemTypes.getObjectMap().put(typeName, type);
                return type;
            }
            Debug.println("Jdoe: product " + typeName + " does not exist");
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
        return type;
    }

}
