/*
 * Wraps one rule of a baseline template, keyed by the type it applies to, and reads or changes the
 * rule's minimum lifecycle status and state selector. The ItemTypeName and ItemLifecycleStatus
 * methods are aliases that forward to the general getters and setters. On the ADM side the state
 * selector is a reference to a baseline code object. Reading maps that object's id onto a
 * RuleStateSelector constant, and writing fetches the code object whose id is the selector's
 * string form. The setters register the attribute name with getAttrNames() before assigning the
 * new value on the ADM object.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.objects.BaselineTemplateRule;
import com.fenmemex.dmclient.objects.RuleStateSelector;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * BaselineTemplateRuleImpl is implementation of {@link BaselineTemplateRule} interface.
 */
class BaselineTemplateRuleImpl extends DimensionsObjectImpl implements BaselineTemplateRule {

    /**
     * Creates new BaselineTemplateRuleImpl object with ADM implementation object and connection to Dimensions.
     * 
     * @param ruleObj ADM implementation object
     * @param conn connection to Dimensions server
     */
    public BaselineTemplateRuleImpl(AdmObject ruleObj, DimensionsConnection conn) {
        super(ruleObj, conn);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineTemplateRule#getItemTypeName()
     */
    @Override
    public String getItemTypeName() throws DimensionsRuntimeException {
        return getTypeName();
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineTemplateRule#getTypeName()
     */
    @Override
    public String getTypeName() throws DimensionsRuntimeException 
    {
        checkState();
        String value = null;
        try {
			// The rule's id attribute is the name of the type it governs, which is also the key
			// the rules collection uses for it.
			value = (String) admObj.getAttrValue("-AdmAttrNames.id");
		} catch (AdmException e) {
	        ExceptionHandler.handleException(e);
		}
        return value;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineTemplateRule#getItemLifecycleStatus()
     */
    @Override
    public String getItemLifecycleStatus() throws DimensionsRuntimeException {
        return getLifecycleStatus();
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineTemplateRule#getLifecycleStatus()
     */
    @Override
    public String getLifecycleStatus() throws DimensionsRuntimeException 
    {
        checkState();
        String value = null;
        try {
			value = (String) admObj.getAttrValue("-AdmAttrNames.blinetr_minstatus");
		} catch (AdmException e) {
	        ExceptionHandler.handleException(e);
		}
        return value;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineTemplateRule#getStateSelector()
     */
    @Override
    public RuleStateSelector getStateSelector() throws DimensionsRuntimeException {
        checkState();
        String code = null;
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // The attribute holds a code object, not a string, and its id is what is compared
            // below. The finally block still releases the thread connection when the early return
            // for a missing code object is taken.
            AdmObject blineCodeObj = (AdmObject) admObj.getAttrValue("-AdmAttrNames.blinetr_bline_code_obj");
            // No code object means no selector, so null is returned rather than the EQS default
            // used below.
            if(blineCodeObj == null) {
                return null;
            }
            code = blineCodeObj.getId();
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // Codes are matched case-sensitively against seven ids. An unknown id, or a null id left
        // after the handler returned, falls back to EQS. For example, an id of "SUP" gives SUP,
        // while "sup" gives EQS.
        RuleStateSelector s = RuleStateSelector.EQS;
        if("EQS".equals(code)) {
            s = RuleStateSelector.EQS;
        } else if("SMP".equals(code)) {
            s = RuleStateSelector.SMP;
        } else if("SUP".equals(code)) {
            s = RuleStateSelector.SUP;
        } else if("LFS".equals(code)) {
            s = RuleStateSelector.LFS;
        } else if("MPS".equals(code)) {
            s = RuleStateSelector.MPS;
        } else if("EQB".equals(code)) {
            s = RuleStateSelector.EQB;
        } else if("BUP".equals(code)) {
            s = RuleStateSelector.BUP;
        }
        return s;
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineTemplateRule#setItemLifecycleStatus(java.lang.String)
     */
    @Override
    public void setItemLifecycleStatus(String lifecycleStatus) throws DimensionsRuntimeException {
        setLifecycleStatus(lifecycleStatus);
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineTemplateRule#setLifecycleStatus(java.lang.String)
     */
    @Override
    public void setLifecycleStatus(String lifecycleStatus) throws DimensionsRuntimeException 
    {
        checkState();
        
        if(lifecycleStatus == null) {
            throw new NullPointerException("Error: lifecycleStatus is null");
        }
        
        // The attribute is recorded in getAttrNames() before the value changes, so it is listed as
        // touched even if setAttrValue fails and the handler returns.
        getAttrNames().add("-AdmAttrNames.blinetr_minstatus");
        
        try {
			admObj.setAttrValue("-AdmAttrNames.blinetr_minstatus", lifecycleStatus);
		} catch (AdmException e) {
	        ExceptionHandler.handleException(e);
		}
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.BaselineTemplateRule#setStateSelector(com.fenmemex.dmclient.objects.RuleStateSelector)
     */
    @Override
    public void setStateSelector(RuleStateSelector stateSelector) throws DimensionsRuntimeException {
        checkState();

        if(stateSelector == null) {
            throw new NullPointerException("Error: stateSelector is null");
        }
        
        getAttrNames().add("-AdmAttrNames.blinetr_bline_code_obj");

        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // The selector's toString() is used as the baseline code id. getStateSelector maps the
            // same ids back, so a selector survives a write and a read only when its toString()
            // equals one of those ids.
            AdmObject baselineCode = AdmGetter.getBaselineCodeById(stateSelector.toString());
            admObj.setAttrValue("-AdmAttrNames.blinetr_bline_code_obj", baselineCode);
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }
}
