/*
 * Represents one baseline template, read from its ADM object and tied to the name of the product
 * it was obtained from. The getters for name, originator and creation date each read one attribute
 * after checkState. getScope asks the server for the template's parent class to decide between
 * request and item scope. The product name is handed on to the lazily built rules collection and
 * to the rule-copy call, so rule operations run against the same product.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.BaselineTemplateRules;
import com.fenmemex.dmclient.collections.Baselines;
import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmCreator;
import com.fenmemex.dmclient.objects.BaselineTemplate;
import com.fenmemex.dmclient.objects.TypeScope;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * BaselineTemplateImpl is implementation of {@link BaselineTemplate} interface.
 */
class BaselineTemplateImpl extends DimensionsObjectImpl implements BaselineTemplate {
    /**
     * Required at construction; the constructor rejects null.
     */
    String productName;
    private BaselineTemplateRules templateRules;

    /**
     * Creates new BaselineTemplateImpl object with ADM implementation object and connection to Dimensions.
     * 
     * @param templateObj ADM implementation object.
     * @param productName name of product.
     * @param connection connection to Dimensions server
     */
    public BaselineTemplateImpl(AdmObject templateObj, String productName, DimensionsConnection connection) {
        // The superclass stores the ADM object before the product name is checked, so a null
        // product name throws only after super has run.
        super(templateObj, connection);

        if(productName == null) {
            throw new NullPointerException("Error: productName is null.");
        }
        this.productName = productName;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.DimensionsObject#getName()
     */
    @Override
    public String getName() throws DimensionsRuntimeException 
    {
        checkState();
        String value = null;
        try {
			// Here and in the two getters below, if the handler returns after an AdmException, the
			// getter returns null.
			value = (String) admObj.getAttrValue("-AdmAttrNames.id");
		} catch (AdmException e) {
	        ExceptionHandler.handleException(e);
		}
		return value;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineTemplate#getCreatedBy()
     */
    @Override
    public String getCreatedBy() throws DimensionsRuntimeException 
    {
        checkState();
        String value = null;
        try {
			value = (String) admObj.getAttrValue("-AdmAttrNames.originator");
		} catch (AdmException e) {
	        ExceptionHandler.handleException(e);
		}
		return value;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineTemplate#getCreationDate()
     */
    @Override
    public String getCreationDate() throws DimensionsRuntimeException 
    {
        checkState();
        String value = null;
        try {
			value = (String) admObj.getAttrValue("-AdmAttrNames.create_date");
		} catch (AdmException e) {
	        ExceptionHandler.handleException(e);
		}
		return value;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineTemplate#getRules()
     */
    @Override
    public BaselineTemplateRules getRules() throws DimensionsRuntimeException {
        // Built on first use and then kept, so repeated calls return the same collection. Unlike
        // the other members, this does not call checkState.
        if (templateRules == null) {
            templateRules = new BaselineTemplateRulesCollection(this, productName, getConnection());
        }
        return templateRules;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineTemplate#copyRules(com.fenmemex.dmclient.objects.BaselineTemplate)
     */
    @Override
    public void copyRules(BaselineTemplate sourceTemplate) throws DimensionsRuntimeException {
        checkState();

        if(sourceTemplate == null) {
            throw new NullPointerException("Error: sourceTemplate is null.");
        }

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // Copies the rules of sourceTemplate into this template within productName.
            // sourceTemplate must be a DimensionsObjectImpl, or the cast throws
            // ClassCastException.
            AdmCreator.copyBTRules(productName, getAdmObject(), ((DimensionsObjectImpl) sourceTemplate).getAdmObject());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineTemplate#getBaselines()
     */
    @Override
    public Baselines getBaselines() throws DimensionsRuntimeException {
        // A new collection is created on every call, with this template as its parent.
        return new BaselinesCollection(this,getConnection());
    }

    @Override
    public TypeScope getScope() throws DimensionsRuntimeException {
        checkState();

        Class scopeClass = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // The parent_class attribute is expected to hold a Class; any other value type makes
            // the cast throw ClassCastException.
            scopeClass = (Class) AdmCmd.getAttributeValue(getAdmObject(), "-AdmAttrNames.parent_class");
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // ITEM is the default. It is returned for any class other than the request class,
        // including null when the attribute read failed and the handler returned.
        TypeScope ret = TypeScope.ITEM;
        if (AdmClassNames.ADM_REQUEST_CLASS.equals(scopeClass))
        {
            ret = TypeScope.REQUEST;
        }
        return ret;
    }
}
