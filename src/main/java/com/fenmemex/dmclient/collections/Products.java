package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.ProductDetails;

/**
 * Collection of the products of the database. Each operation reports failure as
 * DimensionsRuntimeException.
 */
public interface Products
{
  public Product get(String name) throws DimensionsRuntimeException;
  public Product add(ProductDetails details) throws DimensionsRuntimeException;
  public ProductDetails remove(Product object) throws DimensionsRuntimeException;
}
