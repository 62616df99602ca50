package com.fenmemex.dmclient.api;

public interface DimensionsDatabase {
    com.fenmemex.dmclient.objects.Lifecycle getLifecycle(String p0);
    java.util.List<com.fenmemex.dmclient.api.User> getUsers(com.fenmemex.dmclient.api.Filter p0);
    java.util.List<com.fenmemex.dmclient.objects.AttributeDefinition> getAttributeDefinitions(Class p0, com.fenmemex.dmclient.objects.AttributeType p1);
    java.util.List<com.fenmemex.dmclient.objects.AttributeDefinition> getAttributeDefinitionsEx(Class p0, com.fenmemex.dmclient.objects.AttributeType p1);
    java.util.List<com.fenmemex.dmclient.objects.Product> getProducts();
    com.fenmemex.dmclient.objects.Product getProduct(String p0);
    com.fenmemex.dmclient.objects.Product getProductByUid(long p0);
    java.util.List<com.fenmemex.dmclient.objects.Lifecycle> getLifecycles();
    java.util.List getAllRequests(com.fenmemex.dmclient.api.Filter p0);
    java.util.List<com.fenmemex.dmclient.api.FileArea> getFileArea(com.fenmemex.dmclient.api.Filter p0);
    java.util.List<com.fenmemex.dmclient.api.Group> getGroups(com.fenmemex.dmclient.api.Filter p0);
    java.util.List getAllSecRequests(com.fenmemex.dmclient.api.Filter p0);
}
