package com.fenmemex.dmclient.collections;

public interface Products {
    com.fenmemex.dmclient.objects.Product get(String p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.Product add(com.fenmemex.dmclient.objects.ProductDetails p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
    com.fenmemex.dmclient.objects.ProductDetails remove(com.fenmemex.dmclient.objects.Product p0) throws com.fenmemex.dmclient.api.DimensionsRuntimeException;
}
