/*
 * Provides the product collection: listing all products, fetching one by id, and creating and
 * deleting products through AdmCreator and AdmDeletor, with found objects wrapped as ProductImpl.
 * Names given to get and remove are trimmed and upper-cased before reaching the inherited
 * getInternal and removeInternal, so lookups ignore case and surrounding spaces. The generic add
 * and remove overloads check the argument's type and then route to the product-specific ones.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.Products;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.impl.helpers.AdmDeletor;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.ProductDetails;

import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class ProductsCollection extends DimensionsObjectCollectionImpl implements Products {

    public ProductsCollection(DimensionsObject parent, DimensionsConnection connection) {
        super(parent, connection);
    }

    @Override
    public Product get(String name) throws DimensionsRuntimeException {
        // A null name passes through unchanged; otherwise " prod1 " becomes "PROD1".
        if (name != null) {
            name = name.trim().toUpperCase();
        }

        return (Product) super.getInternal(name);
    }

    @Override
    protected void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException {
        try {
            AdmCreator.createProduct((ProductDetails)details);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    @Override
    protected DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException {
        // Details are taken from the product before it is deleted, so they can still be returned
        // to describe the removed product.
        Product product = (Product)object;
        ProductDetails details = new ProductDetails(product);

        try {
            AdmDeletor.deleteObject((DimensionsObjectImpl)product);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return details;
    }

    @Override
    protected DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException {
        AdmObject admObj = null;
        try {
            admObj = AdmGetter.getProductById(name);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        // An id the getter does not find gives null, not an exception.
        return admObj != null ? new ProductImpl(admObj, getConnection()) : null;
    }

    @Override
    protected List getObjectList() throws DimensionsRuntimeException {
        List list = null;
        try {
            list = AdmLister.getProductList();
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return list;
    }

    @Override
    protected String getObjectName(AdmObject admObj) throws DimensionsRuntimeException {
        String value = null;

        try {
            // A product's name in this collection is its id.
            value = admObj.getId();
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }

        return value;
    }

    @Override
    public Product add(ProductDetails details) throws DimensionsRuntimeException {
        // The name is passed as given, without the trimming and upper-casing that get and remove
        // apply.
        return (Product)internalAdd(details.getName(), details);
    }

    public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException {
        if (name != null) {
            name = name.trim().toUpperCase();
        }

        return super.removeInternal(name);
    }

    @Override
    public ProductDetails remove(Product object) throws DimensionsRuntimeException {

        // A null product is refused with NullPointerException. Otherwise removal goes by its name,
        // so it is normalised like any other remove call.
        if (object == null) {
            throw new NullPointerException();
        }

        return (ProductDetails)remove(object.getName());
    }

    public DimensionsObject add(DimensionsObjectDetails details) throws DimensionsRuntimeException {

        // Anything other than ProductDetails, including null, is refused, since instanceof is
        // false for null.
        if (!(details instanceof ProductDetails)) {
            throw new DimensionsRuntimeException("Error: unsupported object type.");
        }

        return add((ProductDetails) details);
    }

    public DimensionsObjectDetails remove(DimensionsObject object) throws DimensionsRuntimeException {

        // Likewise, only a Product is accepted here; null fails the instanceof check and is
        // refused.
        if (!(object instanceof Product)) {
            throw new DimensionsRuntimeException("Error: unsupported object type");
        }

        return remove((Product) object);
    }
}
