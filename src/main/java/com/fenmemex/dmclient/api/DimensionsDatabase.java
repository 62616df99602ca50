package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.AttributeDefinition;
import com.fenmemex.dmclient.objects.AttributeType;
import com.fenmemex.dmclient.objects.Lifecycle;
import com.fenmemex.dmclient.objects.Product;

import java.util.List;

/**
 * A Dimensions database as seen through a connection: its products, lifecycles, users, groups, file
 * areas, attribute definitions and requests.
 */
public interface DimensionsDatabase {
    Lifecycle getLifecycle(String lifecycleId);
    List<User> getUsers(Filter filter);

    /**
     * Returns the attribute definitions of the given object class and attribute type.
     */
    List<AttributeDefinition> getAttributeDefinitions(Class objectClass, AttributeType attrType);

    /**
     * Like getAttributeDefinitions, with the extended query of the attribute definitions.
     */
    List<AttributeDefinition> getAttributeDefinitionsEx(Class objectClass, AttributeType attrType);

    List<Product> getProducts();
    Product getProduct(String productId);
    Product getProductByUid(long uid);
    List<Lifecycle> getLifecycles();
    List getAllRequests(Filter filter);

    /**
     * Returns the file areas (work and deployment areas) that match the filter.
     */
    List<FileArea> getFileArea(Filter filter);

    List<Group> getGroups(Filter filter);

    /**
     * Returns the secondary requests that match the filter, as a raw List.
     */
    List getAllSecRequests(Filter filter);
}
