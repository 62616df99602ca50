/*
 * Reads a baseline's name, originator and creation date directly from its AdmObject, and resolves
 * its product through the Products collection of the base database admin. Only getProduct binds
 * the connection to the thread, and it does so around that Products lookup.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.Products;
import com.fenmemex.dmclient.objects.BaselineAdmin;
import com.fenmemex.dmclient.objects.Product;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class BaselineAdminImpl extends DimensionsObjectImpl implements BaselineAdmin {

	public BaselineAdminImpl(AdmObject admObj, DimensionsConnection connection) {
		super(admObj, connection);
	}

	/**
	 * @see com.fenmemex.dmclient.objects.BaselineAdmin#getProduct()
	 */
	public Product getProduct() throws DimensionsRuntimeException {
		checkState();
		Product product = null;
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			String productName = (String) admObj
					.getAttrValue("-AdmAttrNames.product_name");
            // A missing or empty product_name returns null without a lookup. The early return
            // still passes through finally, so the thread binding is released.
            if (productName == null || productName.length() == 0) {
                return null;
            }
            Products products = getConnection().getObjectFactory()
					.getBaseDatabaseAdmin().getProducts();
			product = products.get(productName);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return product;
	}

	/**
	 * @see com.fenmemex.dmclient.objects.BaselineAdmin#getName()
	 */
	public String getName() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			value = (String) admObj.getAttrValue("-AdmAttrNames.id");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/**
	 * @see com.fenmemex.dmclient.objects.BaselineAdmin#getCreatedBy()
	 */
	public String getCreatedBy() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			value = (String) admObj.getAttrValue("-AdmAttrNames.originator");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/**
	 * @see com.fenmemex.dmclient.objects.BaselineAdmin#getCreationDate()
	 */
	public String getCreationDate() throws DimensionsRuntimeException {
		checkState();
		String value = null;
		try {
			// The creation date comes back as the stored String, without parsing.
			value = (String) admObj.getAttrValue("-AdmAttrNames.create_date");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

}
