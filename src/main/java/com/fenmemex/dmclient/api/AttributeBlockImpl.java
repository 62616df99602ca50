/*
 * Wraps one attribute-block AdmObject and exposes its id, its prompt and its append-only flag, and
 * lets callers assign attribute definitions to columns of the block. Getters and setters work
 * directly on admObj through named attributes. addColumn and deleteColumn bind this object's
 * connection to the current thread, call AdmRelator, and release the binding afterwards.
 * getBlockAttributes finds the block's owning Type through its product and type scope, then caches
 * the resulting collection in adc until flush() clears it.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.AttributeDefinitions;
import com.fenmemex.dmclient.collections.Products;
import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmRelator;
import com.fenmemex.dmclient.objects.AttributeBlock;
import com.fenmemex.dmclient.objects.AttributeDefinition;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.Type;
import com.fenmemex.dmclient.objects.TypeScope;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;

class AttributeBlockImpl extends DimensionsObjectImpl implements
		AttributeBlock {

	/**
	 * cached attributes of this block
	 */
	private AttributeDefinitionsCollection adc = null;

	public AttributeBlockImpl(AdmObject admObj, DimensionsConnection connection) {
		super(admObj, connection);
	}

	/**
	 * @see com.fenmemex.dmclient.objects.AttributeBlock#getName()
	 */
	public String getName() throws DimensionsRuntimeException {

		String id = null;
		checkState();
		try {
			// The block's id attribute serves as its name; if the read fails and ExceptionHandler
			// returns, the method returns null.
			id = (String) admObj.getAttrValue("-AdmAttrNames.id");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return id;
	}

	/**
	 * @see com.fenmemex.dmclient.objects.AttributeBlock#getUserPrompt()
	 */
	public String getUserPrompt() throws DimensionsRuntimeException {
		
		String value = null;
		checkState();
		try {
			value = (String) admObj.getAttrValue("-AdmAttrNames.attrblock_prompt");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/**
	 * @see com.fenmemex.dmclient.objects.AttributeBlock#getOnlyAppendable()
	 */
	public boolean getOnlyAppendable() throws DimensionsRuntimeException {
		
		Boolean flag = null;
		checkState();
		try {
			flag = (Boolean) admObj.getAttrValue("-AdmAttrNames.attrblock_append_only");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		// A missing flag value is reported as false instead of causing an unboxing
		// NullPointerException.
		return (flag != null) ? flag.booleanValue() : false;
	}

	/**
	 * @see com.fenmemex.dmclient.objects.AttributeBlock#setUserPrompt(String)
	 */
	public void setUserPrompt(String userPrompt)
			throws DimensionsRuntimeException {
	
		checkState();
		if (userPrompt == null) {
			throw new NullPointerException("Error: userPrompt is null");
		}

		try {
			// The attribute name goes into getAttrNames() before the new value is set on admObj;
			// setOnlyAppendable follows the same order.
			getAttrNames().add("-AdmAttrNames.attrblock_prompt");
			admObj.setAttrValue("-AdmAttrNames.attrblock_prompt", userPrompt);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}

	/**
	 * @see com.fenmemex.dmclient.objects.AttributeBlock#setOnlyAppendable(boolean)
	 */
	public void setOnlyAppendable(boolean onlyAppendable)
			throws DimensionsRuntimeException {

		checkState();
		try {
			getAttrNames().add("-AdmAttrNames.attrblock_append_only");
			admObj.setAttrValue("-AdmAttrNames.attrblock_append_only", onlyAppendable ? Boolean.TRUE : Boolean.FALSE);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
	}

	/**
	 * @see com.fenmemex.dmclient.objects.AttributeBlock#addColumn(int,
	 *      AttributeDefinition)
	 */
	public void addColumn(int column, AttributeDefinition attribute)
	throws DimensionsRuntimeException {

		// The value returned here goes to unsetThreadConnection in the finally block, so the
		// thread binding is released even when doAddColumn throws.
		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			doAddColumn(column, attribute, false);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

	/**
	 * @see com.fenmemex.dmclient.objects.AttributeBlock#deleteColumn(int,
	 *      AttributeDefinition)
	 */
	public void deleteColumn(int column, AttributeDefinition attribute)
			throws DimensionsRuntimeException {

		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			// Removal shares doAddColumn with addColumn; the true remove flag is the only
			// difference between the two paths.
			doAddColumn(column, attribute, true);
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

	/**
	 * Assigns the attribute to the given column of this block, or removes it
	 * when remove is true.
	 */
	private void doAddColumn(int column, AttributeDefinition attribute,
			boolean remove) throws AdmException {
	
		checkState();
		if (attribute == null) {
			throw new NullPointerException("Error: attribute is null");
		}
		// The cast requires attribute to be a DimensionsObjectImpl; any other AttributeDefinition
		// implementation fails here with ClassCastException.
		AdmRelator.assignAttributeToBlock(
			((DimensionsObjectImpl)attribute).getAdmObject(), getAdmObject(), column, remove);
	}

	/**
	 * @see com.fenmemex.dmclient.objects.AttributeBlock#getBlockAttributes()
	 */
	public AttributeDefinitions getBlockAttributes()
			throws DimensionsRuntimeException {

		// The cached collection is returned without checkState or any server call. addColumn and
		// deleteColumn do not clear adc, so it stays as built until flush() is called.
		if (adc != null)
			return adc;

		DimensionsConnection dc = DimensionsConnectionManager
				.setThreadConnection(getConnection());
		try {
			// The block's type object supplies the parent class and the id. The block's own
			// product_name selects the Product, and that type id then picks the Type within the
			// scope derived from the parent class.
			AdmObject typeObj = AdmGetter.getAttributeBlockType(getAdmObject());
			String productId = (String) getAdmObject().getAttrValue(
					"-AdmAttrNames.product_name");
			Products products = getConnection().getObjectFactory()
					.getBaseDatabaseAdmin().getProducts();
			Product product = products.get(productId);

			Class scopeClass = (Class) typeObj
					.getAttrValue("-AdmAttrNames.parent_class");
			// Any parent class other than the five handled in getTypeScope gives null, and this
			// method then raises AdmObjectException.
			TypeScope scope = getTypeScope(scopeClass);
			if (scope == null) {
				throw new AdmObjectException("Error: unsupported object scope "
						+ scopeClass);
			}
			Type type = product.getTypes(scope).get(typeObj.getId());
			// adc is set only when every lookup succeeds; after a handled exception it stays null,
			// so the next call repeats the whole lookup.
			adc = new AttributeDefinitionsCollection(type, getAdmObject(),
					getConnection());
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return adc;
	}

	/**
	 * @param scopeClass
	 * @return the type scope for the class, or null if unsupported
	 */
	private TypeScope getTypeScope(Class scopeClass) {

		TypeScope scope = null;
		// Each comparison uses equals against a class constant, and the first match decides the
		// scope.
		if (AdmClassNames.ADM_ITEM_CLASS.equals(scopeClass)) {
			scope = TypeScope.ITEM;
		} else if (AdmClassNames.ADM_REQUEST_CLASS.equals(scopeClass)) {
			scope = TypeScope.REQUEST;
		} else if (AdmClassNames.ADM_BASELINE_CLASS.equals(scopeClass)) {
			scope = TypeScope.BASELINE;
		} else if (AdmClassNames.ADM_DESIGN_PART_CLASS.equals(scopeClass)) {
			scope = TypeScope.DESIGN_PART;
		} else if (AdmClassNames.ADM_PROJECT_CLASS.equals(scopeClass)) {
			scope = TypeScope.PROJECT;
		}
		return scope;
	}

	/**
	 * Clears the cached block attributes.
	 */
	public void flush() {

		// Only the cache is dropped; the next getBlockAttributes call rebuilds it from the server.
		adc = null;
	}
}
