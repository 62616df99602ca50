/*
 * Wraps a validset's AdmObject: getters read single attributes (id, description, column count,
 * error message) from admObj, and setters record the attribute name in getAttrNames() and then
 * write the value. Row data is delegated to a ValidSetRowsColection that is created on first
 * request and kept for the life of this object. getAssignedAttributes walks the attribute objects
 * assigned to the validset and, for each one, finds its parent type through the validset's
 * product, returning the matching attribute definitions. ADM calls that need a connection bind
 * this object's connection to the current thread and release it in a finally block.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.AttributeDefinitions;
import com.fenmemex.dmclient.collections.Products;
import com.fenmemex.dmclient.collections.ValidSetRows;
import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.AttributeType;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.Type;
import com.fenmemex.dmclient.objects.TypeScope;
import com.fenmemex.dmclient.objects.ValidSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

/**
 * 
 * ValidSet is an implementation of a validset, an object
 * that can contain 1 to 8 columns of data.
 *
 */
class ValidSetImpl extends DimensionsObjectImpl implements ValidSet {

    
    /**
     * This is a collection of ValidSetRows
     * 
     * The collection is created on demand when the user request the
     * data contained within this validset.
     */
    private ValidSetRows validSetValues = null;

    /**
     * Constructs the ValidSetImpl 
     * @param admObj The AdmObject (a ValidSet).
     * @param connection The connection
     */
    public ValidSetImpl(AdmObject admObj, DimensionsConnection connection) {
        super(admObj, connection);
        
    }

    /**
     * Constructs the ValidSetImpl and initialises the validset columns data 
     * @param admObj The AdmObject (a ValidSet).
     * @param connection The connection
     * @param fillRowValues When true, adds the column data to ValidSetRows
     */
    public ValidSetImpl(AdmObject admObj, DimensionsConnection connection, boolean fillRowValues) {
        // With fillRowValues set, the row collection is built at once, and refreshInternal is used
        // so it may take column values already held on admObj rather than querying the server.
        super(admObj, connection);
        if (fillRowValues) {
            ValidSetRowsColection vrc = (ValidSetRowsColection) getValues();
            vrc.refreshInternal();
        }
    }

    
    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.DimensionsObject#getName()
     */
    public String getName() throws DimensionsRuntimeException {
        // If the AdmException handler returns without throwing, the method returns null.
        checkState();
        String name = null;
        try {
            name = (String)admObj.getAttrValue("-AdmAttrNames.id");
        } catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return name;
    }
    
    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.ValidSet#getDescription()
     */
    public String getDescription() throws DimensionsRuntimeException {
        checkState();
        String description = null;

        try {
            description = (String)admObj.getAttrValue("-AdmAttrNames.description");
        } catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return description;
    }
    
    public int getColumnCount() throws DimensionsRuntimeException{
        checkState();
        Integer columnCount = null;
        try {
            columnCount = (Integer) admObj.getAttrValue("-AdmAttrNames.validset_num_cols");
        } catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        // A missing column-count attribute is reported as 0, so the row collection then loads no
        // columns.
        return ( columnCount != null ? columnCount.intValue() : 0 );
    }
    
    public String getErrorMessage() throws DimensionsRuntimeException{
        checkState();
        String message = null;
        try {
            message = (String) admObj.getAttrValue("-AdmAttrNames.validset_validation_err_msg");
        } catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return message;
    }
    
    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.ValidSet#setDescription(java.lang.String)
     */
    public void setDescription(String description) throws DimensionsRuntimeException{
        checkState();
        // The name is recorded before the value is written, so it stays recorded even if
        // setAttrValue fails.
        getAttrNames().add("-AdmAttrNames.description");
        try {
            admObj.setAttrValue("-AdmAttrNames.description", description);
        } catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }
    
    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.ValidSet#setColumnCount(int)
     */
    public void setColumnCount(int columnCount) throws DimensionsRuntimeException{
        checkState();
        getAttrNames().add("-AdmAttrNames.validset_num_cols");
        try {
            // Stored as an Integer because getColumnCount casts the attribute value back to
            // Integer.
            admObj.setAttrValue("-AdmAttrNames.validset_num_cols", new Integer(columnCount));
        } catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }        
    }
    
    
    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.ValidSet#setErrorMessage(java.lang.String)
     */
    public void setErrorMessage(String errorMessage) throws DimensionsRuntimeException{
        checkState();
        getAttrNames().add("-AdmAttrNames.validset_validation_err_msg");
        try {
            admObj.setAttrValue("-AdmAttrNames.validset_validation_err_msg", errorMessage);
        } catch(AdmException e) {
            ExceptionHandler.handleException(e);
        }
    }

    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.ValidSet#getValues()
     */
    public List getValues() {
        // The same collection is returned on every call, so rows it has cached persist between
        // calls.
        if (validSetValues == null) {
            validSetValues = new ValidSetRowsColection(this, getConnection());
        }
        return validSetValues;
    }
    
    /* (non-Javadoc)
     * @see com.fenmemex.dmclient.objects.ValidSet#getAssignedAttributes()
     */
    public List getAssignedAttributes() throws DimensionsRuntimeException {
        // The value returned here is passed to unsetThreadConnection in the finally block, so the
        // binding is undone on every exit, including the early empty-list returns.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        List attrList = new ArrayList();
        try {

            List admAttrs = AdmLister.getAssignedToValidsetAttributes(getAdmObject());
            // No assigned attributes gives an empty unmodifiable list rather than null.
            if ( admAttrs == null || admAttrs.isEmpty() ) {
                return Collections.unmodifiableList(new ArrayList());
            }

            // The validset's product is found by name among all products of the base database, and
            // its types are then used to resolve each attribute.
            String productId = (String) getAdmObject().getAttrValue("-AdmAttrNames.product_name");
            Products products = getConnection().getObjectFactory().getBaseDatabaseAdmin().getProducts();
            Product product = products.get(productId);

            if ( product == null ) {
                return Collections.unmodifiableList(new ArrayList());
            }

            for (int i = 0; i < admAttrs.size(); i++) {
                AdmObject attrObj = (AdmObject) admAttrs.get(i);
                if ( attrObj == null ) {
                    continue;
                }
                String attrName = attrObj.getId();
                // Type code 1 maps to SFSV; any other code, for example 2, maps to SFMV.
                int intAttrType = ((Integer) attrObj.getAttrValue("-AdmAttrNames.ATTRDEF_ATTRTYPE")).intValue();
                AttributeType attrType = ( intAttrType == 1 ) ? AttributeType.SFSV : AttributeType.SFMV;
                
                // Attributes whose parent type cannot be found are skipped rather than failing the
                // whole call.
                AdmObject typeObj = AdmGetter.getAttributeParentObjectType(attrObj);
                if ( typeObj == null ) {
                    continue;
                }

                Class scopeClass = (Class) typeObj.getAttrValue("-AdmAttrNames.parent_class");
                // getTypeScope throws DimensionsRuntimeException for an unrecognised class; that
                // exception is not an AdmException, so it leaves this method uncaught after the
                // finally block runs.
                TypeScope scope = getTypeScope(scopeClass);
                if ( scope == null ) {
                    continue;
                }
                
                // The type is looked up by the type object's id within the types of the product
                // for that scope.
                Type type = product.getTypes(scope).get(typeObj.getId());
                if ( type == null ) {
                    continue;
                }
                
                // Only definitions of the matching single- or multi-value kind are searched, and
                // only names found there are added to the result.
                AttributeDefinitions attrs = type.getAttributeDefinitions(attrType);
                DimensionsObject attribute = attrs.get(attrName);
                
                if ( attribute != null ) {
                    attrList.add(attribute);
                }
            }
        }
        catch (AdmException admException) {
            ExceptionHandler.handleException(admException);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        return Collections.unmodifiableList(attrList);
    }
    
    /**
     * @param scopeClass Adm class
     * @return TypeScope
     */
    private TypeScope getTypeScope(Class scopeClass) throws DimensionsRuntimeException {
        // The class is compared with six ADM class constants in turn and the first match wins; a
        // null class matches none of them and reaches the exception.
        TypeScope scope = null;
        if(AdmClassNames.ADM_ITEM_CLASS.equals(scopeClass)) {
            scope = TypeScope.ITEM;
        }else if(AdmClassNames.ADM_REQUEST_CLASS.equals(scopeClass)) {
            scope = TypeScope.REQUEST;
        }else if(AdmClassNames.ADM_BASELINE_CLASS.equals(scopeClass)) {
            scope = TypeScope.BASELINE;
        }else if(AdmClassNames.ADM_DESIGN_PART_CLASS.equals(scopeClass)) {
            scope = TypeScope.DESIGN_PART;
        }else if(AdmClassNames.ADM_USER_CLASS.equals(scopeClass)) {
            scope = TypeScope.USER;
        }else if(AdmClassNames.ADM_PROJECT_CLASS.equals(scopeClass)) {
            scope = TypeScope.PROJECT;
        }
        if ( scope == null ) {
            throw new DimensionsRuntimeException("Error: unexpected attribute scope " + scopeClass);
        }
        return scope;
    }
}
