package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.AttributeDefinitions;
import com.fenmemex.dmclient.collections.Products;
import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.impl.helpers.AdmRelator;
import com.fenmemex.dmclient.objects.AttributeDataType;
import com.fenmemex.dmclient.objects.AttributeDefinition;
import com.fenmemex.dmclient.objects.AttributeType;
import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.Product;
import com.fenmemex.dmclient.objects.Type;
import com.fenmemex.dmclient.objects.TypeScope;
import com.fenmemex.dmclient.objects.ValidSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.CmdUtils;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.userattrs.AttributeBlock;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;

/**
 * API wrapper around an attribute-definition AdmObject. Getters read attribute values from admObj.
 * Setters record changes that save() sends, and valid set, assigned types and parent type are
 * cached until flush().
 */
class AttributeDefinitionImpl extends DimensionsObjectImpl
    implements AttributeDefinition {
    
    /**
     * Assigned ValidSet (use this field with caution! Always check
     * <code>validSetAlreadyQueried</code> flag before use.
     */
    private ValidSet    assignedValidSet = null;
    
    /** If true, no more queries of "Assigned Validsets" will be performed. */
    private boolean     validSetAlreadyQueried = false;
    
    /** List of Types to which this Attribute is assigned */
    private List assignedTypes = null;
    
    /** If true, we could assume that ValidSet is really assigned to the
     * attribute. This may help to avoid one more query at client side when
     * ValidSet is assigned at the attribute.
     */
    private boolean validSetRowsDataCached = false;
    
    /**
     * Cached parent type, resolved by {@link #getParentType()}.
     */
    private Type parentType = null;
    
	
	/**
	 * Creates a new <code>AttributeDefinition</code> initializing 
	 * it with the given <code>admObj</code>.
	 * Note that created object should be already exist in database.
	 * @param   admObj            underlying AdmObject.
	 * @param   conn              the <code>DimensionsConnection</code>.
	 */
	public AttributeDefinitionImpl(
	    AdmObject           admObj,
	    DimensionsConnection conn) {
	        
	    super(admObj, conn);
	}

    /**
     * Creates a new <code>AttributeDefinition</code> initializing 
     * it with the given <code>admObj</code>.
     * Note that created object should be already exist in database.
     * @param   admObj            underlying AdmObject.
     * @param   conn              the <code>DimensionsConnection</code>.
     * @param   validSetRowsDataCached if true, we could assume that
     *          validsets rows does really assigned to the attribute.
     */
    public AttributeDefinitionImpl(
        AdmObject        admObj,
        DimensionsConnection conn,
        boolean          validSetRowsDataCached) {
            
        super(admObj, conn);
        // Only the first getValidSet() call passes this on to ValidSetImpl. It is cleared after
        // that query and by flush().
        this.validSetRowsDataCached = validSetRowsDataCached;
    }

    /**
	 * Gets the name of this <code>AttributeDefinition</code>.
	 * The <code>AttributeDefinition</code>'s name
	 * uniquely specifies it within the associated 
	 * {@link com.fenmemex.dmclient.objects.Product Product}.
	 * @return  the name of this <code>AttributeDefinition</code>.
	 * @throws  DimensionsRuntimeException  if the operation fails.
	 */
    public String getName() throws DimensionsRuntimeException {
		checkState();
        String value = null;
        try {
           value = (String)
           admObj.getAttrValue("-AdmAttrNames.id");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
	}

	/**
	 * Gets the number of this <code>AttributeDefinition</code>.
     * <P>
     * Attribute number is assigned automatically when the attribute
     * is added to the DM database.<BR>
     * Each attribute has a unique number within a scope.
	 * @return  the number of the <code>AttributeDefinition</code>.
     * @throws  NullPointerException if this is a new uncommitted object.
	 * @throws DimensionsRuntimeException   if the operation fails.
	 */
    public int getNumber() throws DimensionsRuntimeException {
        Integer value = null;
        try {
            checkState();
            value = (Integer)
            admObj.getAttrValue("-AdmAttrNames.ATTRDEF_ATTRNO");
        }
        catch (AdmException e) {    
            ExceptionHandler.handleException(e);
        }
        // The stored Integer is unboxed on return. A null number, as on a new uncommitted object,
        // gives NullPointerException.
        return value;
    }

    
    /**
     * Gets the <CODE>TypeScope</CODE> of this <CODE>AttributeDefinition</CODE>.
     * The attribute scope determines the objects the attribute belongs to.
     * 
     * @return the scope of this <CODE>AttributeDefinition</CODE>.
     * @throws DimensionsRuntimeException if the operation fails.
     */
    public TypeScope getScope() throws DimensionsRuntimeException {
        checkState();
        TypeScope scope = null;
        try {
            Class scopeClass = (Class)
            admObj.getAttrValue("-AdmAttrNames.parent_class");
            scope = getTypeScope(scopeClass);          
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return scope;
    }
    

    private TypeScope getTypeScope(Class scopeClass)
            throws DimensionsRuntimeException{
        TypeScope scope = null;
        // Only the exact class constants are matched. A class outside these six leaves scope null.
        if (AdmClassNames.ADM_ITEM_CLASS.equals(scopeClass)) {
            scope = TypeScope.ITEM;
        }
        else if (AdmClassNames.ADM_REQUEST_CLASS.equals(scopeClass)) {
            scope = TypeScope.REQUEST;
        }
        else if (AdmClassNames.ADM_BASELINE_CLASS.equals(scopeClass))  {
            scope = TypeScope.BASELINE;
        }
        else if (AdmClassNames.ADM_DESIGN_PART_CLASS.equals(scopeClass))  {
            scope = TypeScope.DESIGN_PART;
        }
        else if (AdmClassNames.ADM_USER_CLASS.equals(scopeClass)) {
            scope = TypeScope.USER;
        }
        else if (AdmClassNames.ADM_PROJECT_CLASS.equals(scopeClass)) {
            scope = TypeScope.PROJECT;
        }
        // An unmatched class is reported through the exception handler. If the handler returns,
        // the caller receives null.
        if(scope == null) {
            ExceptionHandler.handleException(
                    new AdmObjectException(
                            "Error: unexpected attribute scope "+
                            scopeClass
                    )
            );
        }
        return scope;
    }

    /**
	 * Gets the <CODE>AttributeType</CODE> of this
	 * <CODE>AttributeDefinition</CODE>.
	 * It determines whether the attribute is {@linkplain 
	 * AttributeType#SFSV Single Field, Single Value } or {@linkplain 
	 * AttributeType#SFMV Single Field Multi Value}. 
	 * Use {@link #getDataType()} method 
     * to get the data type of a single value of the attribute. 
	 * @return  the <CODE>AttributeType</CODE> of 
	 *          the <CODE>AttributeDefinition</CODE>.
	 * @throws DimensionsRuntimeException   if the operation fails.
	 */
    public AttributeType getType() 
            throws DimensionsRuntimeException {
		checkState();
        int attrType = 0;
        try {
            attrType = ((Integer)
            admObj.getAttrValue("-AdmAttrNames.ATTRDEF_ATTRTYPE")).intValue();
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        // The stored type is an integer code: 1 maps to SFSV, 2 to SFMV. setType writes the same
        // codes.
        if(attrType == 1) {
    	    
            return AttributeType.SFSV;
        }
        if(attrType == 2) {
    	    
            return AttributeType.SFMV;
        }        
		// Any other code is rejected, including 0 left over when the read failed and the handler
		// returned.
		throw new DimensionsRuntimeException(
				"Error: unexpected attribute type "+
				attrType);
	}

	
	/**
	 * Gets the <CODE>AttributeDataType</CODE> of this 
	 * <CODE>AttributeDefinition</CODE>.
	 * @return the data type of this <CODE>AttributeDefinition</CODE>. 
	 * <code>getDataType()</code> is the attribute access method
	 * for the <i>datatype</i> attribute of an 
	 * <code>AttributeDefinition</code>.
	 * It determines the type of a single value of this attribute. 
	 * @throws  DimensionsRuntimeException  if the operation fails. 
	 */
	public AttributeDataType getDataType() 
            throws DimensionsRuntimeException{
        checkState();
        Class dataType = null;
        try {
            dataType = (Class)
            admObj.getAttrValue("-AdmAttrNames.ATTRDEF_DATATYPE");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        // The data type is stored as a Java class. String maps to CHAR, Date to DATE, Integer to
        // INTEGER and Number to NUMBER. A null or other class throws below.
        if(String.class.equals(dataType)) {
    	    
            return AttributeDataType.CHAR;
        }
        if(Date.class.equals(dataType)) {
    	    
            return AttributeDataType.DATE;
        }
        if(Integer.class.equals(dataType)) {
    	    
            return AttributeDataType.INTEGER;
        }      
        // Only the exact Number class matches. A subclass such as Double is not treated as NUMBER.
        if(Number.class.equals(dataType)) {
    	    
            return AttributeDataType.NUMBER;
        }        
        throw new DimensionsRuntimeException(
				"Error: unexpected attribute data type "+
				dataType);
	}

	/**
	 * Gets the prompt which user can see
	 * as help information on this attribute.
	 * It may differ from the name of the attribute.
     * @return  the prompt for user.
     * @throws  DimensionsRuntimeException  if the operation fails. 
	 */
	public String getUserPrompt() 
            throws DimensionsRuntimeException{
        checkState();
        String value = null;
        try {
           value = (String)
           admObj.getAttrValue("-AdmAttrNames.ATTRDEF_PROMPT");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
	}

	/**
	 * Gets the length of field, in characters,
     * assigned to this attribute when it appears on a screen.
	 * @return  the length on the screen of this attribute.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 */
	public int getDisplayLength() 
			throws DimensionsRuntimeException {
        checkState();
		Integer value = null;
		try {
		   value = (Integer)
		   admObj.getAttrValue("-AdmAttrNames.ATTRDEF_DISPLAYLENGTH");
		}
		catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/**
	 * Gets the actual maximum width,
	 * in characters, of this attribute.
	 * @return  the maximum length of the attribute value.
	 * @throws  DimensionsRuntimeException   if the operation fails
	 */
	public int getMaximumLength() 
            throws DimensionsRuntimeException{
        checkState();
        Integer value = null;
        try {
           value = (Integer)
           admObj.getAttrValue("-AdmAttrNames.ATTRDEF_ACTUALWIDTH");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
	}

	/**
	 * Indicates whether this attribute may be displayed to the user.
	 * @return  <CODE>true</CODE> if an attribute may be displayed.
	 * 			<CODE>false</CODE> otherwise.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 */
	public boolean getVisible() 
            throws DimensionsRuntimeException{
        checkState();
        Boolean value = null;
        try {
           value = (Boolean)
           admObj.getAttrValue("-AdmAttrNames.attrdef_is_display");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value.booleanValue();
	}

	/**
	 * Indicated whether an attribute might be displayed as pending
     * if it belongs to an object marked for changing.
	 * @return  <CODE>true</CODE> if an attribute may be displayed.
	 * 			<CODE>false</CODE> otherwise.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 */
	public boolean getPendingDisplay() 
            throws DimensionsRuntimeException{
        checkState();
        Boolean value = null;
        try {
           value = (Boolean)
           admObj.getAttrValue("-AdmAttrNames.ATTRDEF_IS_CATDISP");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value.booleanValue();
	}

	/**
	 * Indicates if the attribute is applicable to all revisions.
	 * If someone changes its value in some object 
	 * then its value changes for all other revisions of type.
	 * Note that there are no values related to specific revisions 
	 * for attributes which are applicable to all revisions.
	 * @return  <CODE>true</CODE> if the attribute is applicable 
	 *          to all revisions.
	 *          <CODE>false</CODE> otherwise.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 */
	public boolean getApplicableToAllRevisions() 
            throws DimensionsRuntimeException{
        checkState();
        Boolean value = null;
        try {
           value = (Boolean)
           admObj.getAttrValue("-AdmAttrNames.ATTRDEF_IS_ALLREVS");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value.booleanValue();
	}

	/**
	 * Indicates whether pending value of the attribute
     * is valid for all previous revisions of the type.
	 * @return  <CODE>true</CODE> applicable to 
     *          all previous revisions.
	 * 			<CODE>false</CODE> otherwise.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 */
	public boolean getApplicableToPreviousRevision()
            throws DimensionsRuntimeException{
        checkState();
        Boolean prevRev = null;
        try {
           prevRev = (Boolean)
           admObj.getAttrValue("-AdmAttrNames.ATTRDEF_IS_PREVREV");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        // A missing flag reads as false.
        return prevRev != null?
                prevRev.booleanValue():false;
	}

	/**
	 * Gets the default value of this <code>AttributeDefinition</code>.
     * The returned string is either a literal character string or
     * a special, not yet interpreted default attribute value.
     * @return the default value of this <code>AttributeDefinition</code>.
	 */
	public String getDefaultValue() 
					throws DimensionsRuntimeException {
        checkState();
		String value = null;
		try {
		   value = (String)
		   admObj.getAttrValue("-AdmAttrNames.attrdef_default_value");
		}
		catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value;
	}

	/**
	 * Gets the interpreted default value of this
	 * <CODE>AttributeDefinition</CODE>.
     * <P>
     * Unlike {@link #getDefaultValue}, this function computes
     * and returns a "real" value for special default values.
     * Other default values are returned unchanged.
	 * @return  the interpreted default value.
	 * @throws  DimensionsRuntimeException   if the operation fails
	 */
	public String getInterpretedDefaultValue()
	        throws DimensionsRuntimeException {

        String defaultValue = getDefaultValue();
        
        // Ordinary default values are returned exactly as stored, with no server call.
        if (CmdUtils.isSpecialAttributeDefaultValue(defaultValue)) {
        
            // CmdUtils takes no connection argument. This object's connection is bound to the
            // thread only around the interpretation call.
            DimensionsConnection dc =
                DimensionsConnectionManager.
                        setThreadConnection(getConnection());
            try {
                defaultValue = CmdUtils.
                        getInterpretedAttributeDefaultValue(defaultValue);
            }
            catch (AdmException e) {
                ExceptionHandler.handleException(e);
            }
            finally {
                DimensionsConnectionManager.unsetThreadConnection(dc);
            }
        }
        return defaultValue;
	}

	/**
	 * Gets the height of this attribute,
     * in lines, displayed in a multi-line field.
	 * @return  the height of this attribute 
     *          displayed in a multi-line field.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 */
	public int getDisplayHeight() 
            throws DimensionsRuntimeException{
        checkState();
        Integer value = null;
        try {
           value = (Integer)
           admObj.getAttrValue("-AdmAttrNames.ATTRDEF_DISPLAYHEIGHT");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
	}

	/**
	 * Gets the display position occupied by this attribute.
     * <p>
     * When attributes are displayed in a single column, the integer
     * returned by <code>getDisplayOrder()</code> is the vertical position
     * to display the attribute in the column.
	 * @return  the display order of this attribute.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 */
	public int getDisplayOrder() 
            throws DimensionsRuntimeException{
        checkState();
        Integer value = null;
        try {
           value = (Integer)
           admObj.getAttrValue("-AdmAttrNames.ATTRDEF_DISPLAYORDER");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
	}

	/**
	 * Gets the error message user sees when
	 * entering an illegal value in an attribute field.
	 * @return  the error message.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 */
	public String getHelpMessage() 
            throws DimensionsRuntimeException{
        checkState();
        String value = null;
        try {
           value = (String)
           admObj.getAttrValue("-AdmAttrNames.attrdef_help_message");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
	}

	/**
	 * Indicates if this attribute's value change history is saved.
	 * @return  <CODE>true</CODE> if attribute's 
     *          value changes history is saved
	 * 			<CODE>false</CODE> otherwise.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 */
	public boolean getKeepUpdateHistory() 
            throws DimensionsRuntimeException{
        checkState();
        Boolean value = null;
        try {
           value = (Boolean)
           admObj.getAttrValue("-AdmAttrNames.ATTRDEF_KEEP_UPDATE_HISTORY");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value.booleanValue();
	}

	/**
	 * Indicates whether this attribute 
     * must have a value before an object is created
     * or saved in the database.
	 * @return  <CODE>true</CODE> if this attribute
     *          must have a value before an object is created
     *          or saved in the database.
     *          <CODE>false</CODE> otherwise.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 */
	public boolean getMandatory() 
            throws DimensionsRuntimeException {
        checkState();
        Boolean value = null;
        try {
           value = (Boolean)
           admObj.getAttrValue("-AdmAttrNames.ATTRDEF_IS_MANDATORY");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value.booleanValue();
	}

	/**
	 * Indicates whether this attribute may be updated.
	 * @return  <CODE>true</CODE> if this attribute may be updated,
	 *          <CODE>false</CODE> otherwise.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 */
	public boolean getUpdatable() 
            throws DimensionsRuntimeException{
        checkState();
        Boolean value = null;
        try {
           value = (Boolean)
           admObj.getAttrValue("-AdmAttrNames.ATTRDEF_IS_UPDATABLE");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value.booleanValue();
	}

	/**
	 * Indicates whether this attribute is to be treated as sensitive.
	 * @return  <CODE>true</CODE> sensitive.
     *          <CODE>false</CODE> not sensitive.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 */
	public boolean getSensitive() 
            throws DimensionsRuntimeException{
	    
        checkState();
        Boolean value = null;
        try {
           value = (Boolean)
           admObj.getAttrValue("-AdmAttrNames.ATTRDEF_IS_SENSITIVE");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value.booleanValue();
	}

	/**
	 * Sets the data type of this <code>AttributeDefinition</code>.
	 * @param   dataType   the data type for this <code>AttributeDefinition</code>.
	 * @throws  DimensionsRuntimeException if the operation fails.
	 * @throws  NullPointerException if <CODE>dataType</CODE> is <CODE>null</CODE>.
	 * @see     #getDataType()
	 */
	public void setDataType( AttributeDataType dataType) 
            throws DimensionsRuntimeException{
            
        // Null is rejected before checkState(), so a null argument always gives
        // NullPointerException regardless of object state.
        if(dataType == null) {
		    throw new NullPointerException("Error: dataType is null.");
		}
		
        checkState();
        try {
		    // String.class is the starting value, so a data type outside the four known constants
		    // is stored as CHAR.
		    Class dataTypeClass = String.class;
		    if(AttributeDataType.CHAR == dataType) {
		        dataTypeClass = String.class;    
		    }
		    else
		    if(AttributeDataType.DATE == dataType) {
		        dataTypeClass = Date.class;
		    }
		    else
		    if(AttributeDataType.INTEGER == dataType) {
		        dataTypeClass = Integer.class;
		    }
		    else
		    if(AttributeDataType.NUMBER == dataType) {
		        dataTypeClass = Number.class;
		    }
            // The attribute name is recorded in getAttrNames() alongside the value. save()
            // consults this set, for example to spot a rename. Every setter below follows the same
            // pattern.
            getAttrNames().add("-AdmAttrNames.ATTRDEF_DATATYPE");
            admObj.setAttrValue("-AdmAttrNames.ATTRDEF_DATATYPE", dataTypeClass);
        }
        catch (AdmException e) {    
            ExceptionHandler.handleException(e);
        }
	}

	/**
	 * Sets the length of field, in characters, assigned to this
     * <CODE>AttributeDefinition</CODE> when it appears on a screen.
	 * @param   displayLength   the length, in characters.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getDisplayLength()
	 */
	public void setDisplayLength(int displayLength)
            throws DimensionsRuntimeException{
            
        checkState();
        try {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_DISPLAYLENGTH");
            admObj.setAttrValue(
                    "-AdmAttrNames.ATTRDEF_DISPLAYLENGTH",
                    new Integer(displayLength));
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
	}
	
	/**
	 * Sets pending display of this <CODE>AttributeDefinition</CODE>.
	 * @param   pendingDisplay is set/cleared.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getPendingDisplay()
	 */
	public void setPendingDisplay(boolean pendingDisplay) 
            throws DimensionsRuntimeException{
            
        checkState();
        try {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_IS_CATDISP");
            admObj.setAttrValue(
                    "-AdmAttrNames.ATTRDEF_IS_CATDISP",
                    pendingDisplay? Boolean.TRUE : Boolean.FALSE);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
	}
	/**
	 * Sets whether this <CODE>AttributeDefinition</CODE>
     * may be displayed to the user.
	 * @param   visible 
     *          whether this <CODE>AttributeDefinition</CODE>
     *          may be displayed to the user.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getVisible()
	 */
	public void setVisible(boolean visible) 
            throws DimensionsRuntimeException{
            
        checkState();
        try {
            getAttrNames().add("-AdmAttrNames.attrdef_is_display");
            admObj.setAttrValue(
                    "-AdmAttrNames.attrdef_is_display",
                    visible? Boolean.TRUE:Boolean.FALSE);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
	}

	/**
	 * Sets the maximum character length of this
	 * <CODE>AttributeDefinition</CODE>.
	 * @param   maximumLength  the maximum character length, in characters.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getMaximumLength()
	 */
	public void setMaximumLength(int maximumLength)
            throws DimensionsRuntimeException{
        checkState();
        try {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_ACTUALWIDTH");
            admObj.setAttrValue(
                    "-AdmAttrNames.ATTRDEF_ACTUALWIDTH",
                    new Integer(maximumLength));			
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }			
	}

	/**
	 * Sets the type of this <CODE>AttributeDefinition</CODE>.
	 * @param   type  {@linkplain 
     *      AttributeType#SFSV single field single value} or 
	 * 			{@linkplain AttributeType#SFMV single field 
     *           multi value} type for <CODE>AttributeDefinition</CODE>.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @throws  NullPointerException if <CODE>type</CODE> is <CODE>null</CODE>.
	 * @see     #getType()
	 */
	public void setType( AttributeType type) 
            throws DimensionsRuntimeException{
            
		// As in setDataType, the null check comes before checkState().
		if(type == null) {
			throw new NullPointerException("Error: type is null.");
		}
        checkState();
        try {
			// Code 1 is the starting value, so any AttributeType other than SFMV is stored as
			// SFSV.
			int intType = 1;
		    if(AttributeType.SFSV == type) {
		        intType = 1;
		    }
		    else
		    if(AttributeType.SFMV == type) {
		        intType = 2;
		    }
            getAttrNames().add("-AdmAttrNames.ATTRDEF_ATTRTYPE");
            admObj.setAttrValue(
                      "-AdmAttrNames.ATTRDEF_ATTRTYPE",
                      new Integer(intType));
        }
        catch (AdmException e) { 
            ExceptionHandler.handleException(e);
        }
	}

	/**
	 * Sets the prompt for user.
	 * @param   userPrompt   the prompt for user.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getUserPrompt()
	 */
	public void setUserPrompt(String userPrompt) 
            throws DimensionsRuntimeException{
            
        checkState();
        try {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_PROMPT");
            admObj.setAttrValue(
                      "-AdmAttrNames.ATTRDEF_PROMPT",
                      userPrompt);
        }
        catch (AdmException e) {     
            ExceptionHandler.handleException(e);
        }
        
	}

	/**
	 * Sets whether this <CODE>AttributeDefinition</CODE>
     * is applicable to all revisions.
	 * @param   applicableToAllRevisions   the applicable to all
     *          revisions for this <CODE>AttributeDefinition</CODE>.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getApplicableToAllRevisions()
	 */
	public void setApplicableToAllRevisions(
            boolean applicableToAllRevisions)
            throws DimensionsRuntimeException{
            
        checkState();
        try 
        {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_IS_ALLREVS");
            admObj.setAttrValue(
                      "-AdmAttrNames.ATTRDEF_IS_ALLREVS",
                      applicableToAllRevisions?
                          Boolean.TRUE:Boolean.FALSE);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
	}

	/**
	 * Indicates whether pending value of the attribute 
	 * is valid for all previous revisions of the type.
	 * @param applicableToPreviousRevision is set or not for all 
	 *	                            previous revisions of the attribute.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getApplicableToPreviousRevision()
	 */
	public void setApplicableToPreviousRevision(
		    boolean		applicableToPreviousRevision) 
                    throws DimensionsRuntimeException{
                    
        checkState();
        try 
        {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_IS_PREVREV");
            admObj.setAttrValue(
                      "-AdmAttrNames.ATTRDEF_IS_PREVREV",
                      applicableToPreviousRevision?
                          Boolean.TRUE:Boolean.FALSE);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
	}

	/**
	 * Sets the <code>defaultValue</code>, a default value
	 * appearing in this <code>AttributeDefinition</code>.
	 * @param  defaultValue the default value for this object.
	 * @throws DimensionsRuntimeException   if the operation fails.
	 * @see    #getDefaultValue()
	 */
	public void setDefaultValue(String defaultValue) 
            throws DimensionsRuntimeException{
        checkState();
        try {
            getAttrNames().add("-AdmAttrNames.attrdef_default_value");
            admObj.setAttrValue(
                     "-AdmAttrNames.attrdef_default_value",
                     defaultValue);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
	}

	/**
	 * Sets the height of this attribute, in lines,
     * displayed in a multi-line field.
	 * @param   displayHeight the height of this attribute,
     *        in lines, displayed in a multi-line field.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getDisplayHeight()
	 */
	public void setDisplayHeight(int displayHeight) 
                throws DimensionsRuntimeException{
            
        checkState();
        try 
        {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_DISPLAYHEIGHT");
            admObj.setAttrValue(
                      "-AdmAttrNames.ATTRDEF_DISPLAYHEIGHT",
                      new Integer(displayHeight));
        }
        catch (AdmException e) { 
            ExceptionHandler.handleException(e);
        }
        
	}

	/**
	 * Sets the display position for this 
     * <CODE>AttributeDefinition</CODE>.
     * <p>
     * When attributes are displayed in a single column, the integer
     * specified by <code>setDisplayOrder()</code> is the vertical position
     * to display the attribute in the column.
	 * <P>
     * @param   displayOrder  the display order for this attribute.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getDisplayOrder()
	 */
	public void setDisplayOrder(int displayOrder) 
                throws DimensionsRuntimeException{
            
        checkState();
        try 
        {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_DISPLAYORDER");
            admObj.setAttrValue(
                      "-AdmAttrNames.ATTRDEF_DISPLAYORDER",
                      new Integer(displayOrder));
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        
	}
	
	/**
	 * Sets the error message which user sees when he enters
     * an illegal value in a field mapped to this 
     * <CODE>AttributeDefinition</CODE>.
	 * @param   helpMessage the error message.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getHelpMessage()
	 */
	public void setHelpMessage(String helpMessage) 
                throws DimensionsRuntimeException{
        checkState();
        try {
            getAttrNames().add("-AdmAttrNames.attrdef_help_message");
            admObj.setAttrValue(
                    "-AdmAttrNames.attrdef_help_message",
                    helpMessage);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
	}

	/**
	 * Sets whether the value change history of this
	 * <CODE>AttributeDefinition</CODE> is kept.
	 * @param   keepUpdateHistory the history to save.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getKeepUpdateHistory()
	 */
	public void setKeepUpdateHistory(boolean keepUpdateHistory)
            throws DimensionsRuntimeException{
        checkState();
        try {
            getAttrNames().add(
                    "-AdmAttrNames.ATTRDEF_KEEP_UPDATE_HISTORY");
            admObj.setAttrValue(
                    "-AdmAttrNames.ATTRDEF_KEEP_UPDATE_HISTORY",
                    keepUpdateHistory? Boolean.TRUE : Boolean.FALSE);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
	}
	/**
	 * Sets the mandatory flag for this 
     * <CODE>AttributeDefinition</CODE>. If the flag is true,
     * objects having this attribute must have their values when they are saved
     * in the database. 
	 * @param   mandatory the flag to save.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getMandatory()
	 */
	public void setMandatory(boolean mandatory) 
            throws DimensionsRuntimeException{
        checkState();
        try 
        {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_IS_MANDATORY");
            admObj.setAttrValue(
                      "-AdmAttrNames.ATTRDEF_IS_MANDATORY",
                      mandatory? Boolean.TRUE : Boolean.FALSE);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
	}
    
    /**
	 * Sets the sensitive flag of this 
     * <CODE>AttributeDefinition</CODE>.
	 * @param   sensitive the flag to save.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getSensitive()
	 */
	public void setSensitive(boolean sensitive) 
            throws DimensionsRuntimeException{
            
        checkState();
        try 
        {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_IS_SENSITIVE");
            admObj.setAttrValue(
                      "-AdmAttrNames.ATTRDEF_IS_SENSITIVE",
                      sensitive? Boolean.TRUE : Boolean.FALSE);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
	}
	
    
    /**
     * Gets the list of Types to which this 
     * <code>AttributeDefinition</code> is assigned.
     * @return  the list of Types to which this 
     * <code>AttributeDefinition</code> is assigned.
     * @throws DimensionsRuntimeException   if the operation fails
     */
    public List getAssignedTypes()
            throws DimensionsRuntimeException{
        if(assignedTypes != null) {
            // Cached result; no connection is bound and no server query is made.
            return Collections.unmodifiableList(assignedTypes);
        }
        // Types are collected into a local list and cached only once the query completes. An
        // empty result is cached too.
        List types = new ArrayList();
        // The value returned here is handed back in the finally block. The thread's connection
        // binding is undone on every exit path, including the early return.
        DimensionsConnection dc =
            DimensionsConnectionManager.
                    setThreadConnection(getConnection()); 
         
        try {
            List admTypes =
                  AdmLister.
                  getAssignedToAttributeTypesList(getAdmObject());
            
            // Both null and empty server results return the shared immutable empty list. The
            // empty local list is cached.
            if(admTypes == null ||
                    admTypes.isEmpty()) {
                assignedTypes = types;
                return Collections.EMPTY_LIST;
            }
            // Product and type names from the server are resolved to API objects through the
            // connection's base database admin. This way, callers receive the same Type objects
            // the product collections hand out.
            Products products =
                getConnection().getObjectFactory().
                    getBaseDatabaseAdmin().
                        getProducts();
            
            for(int i = 0; i < admTypes.size(); i++) {
                AdmObject typeObj = (AdmObject)admTypes.get(i);
                String typeName = typeObj.getId();
                String productName =
                    (String)typeObj.getAttrValue("-AdmAttrNames.product_name");
                Class typeClass = 
                    (Class)typeObj.getAttrValue("-AdmAttrNames.parent_class");
                Product product = products.get(productName);
                // A type whose product no longer resolves is skipped and logged rather than
                // failing the whole list.
                if(product == null) {
                    //this may be possible in case when product was deleted
                    Debug.println("ATTRDEF: product " +
                            productName+ "referenced by "+
                            typeObj+
                            " was deleted");
                    continue;
                }
                DimensionsObject type = null;
                // getTypeScope throws through the exception handler for any class outside the six
                // known scopes. One unknown type can therefore end the loop.
                TypeScope scope = getTypeScope(typeClass);
                // User-scoped types are only taken from the $GENERIC product. User types
                // referenced from any other product are skipped and logged.
                if(scope == TypeScope.USER &&
                        !"$GENERIC".equals(product.getName())
                ) {
                    Debug.println("ATTRDEF: unsupported type " +
                            typeObj);
                    continue;
                }
                type = product.getTypes(scope).get(typeName);
                // A type name that no longer resolves in its product is skipped, like a missing
                // product.
                if(type == null) {
                    //this may be possible in case when type was deleted
                    Debug.println("ATTRDEF: type " +
                            typeObj+
                            " was deleted");
                    continue;
                }
                types.add(type);
            }    
            assignedTypes = types;
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        // Callers get a read-only view of the list. The list cannot be changed from outside, only
        // reset by flush().
        return Collections.unmodifiableList(types);
    }
	
    
    /**
     * Gets Minicell column.
     * @return  the column in mini-cell form where this attribute
     * is located. Returns <i>0</i> if the column is not set.
	 * @throws  DimensionsRuntimeException   if the operation fails.
     */
    public int getBlockColumn() 
						throws DimensionsRuntimeException {
        checkState();
        Integer columnNumber = null;
        try {
            columnNumber = (Integer)
            admObj.getAttrValue("-AdmAttrNames.ATTRDEF_MCBCOLUMN");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        // An unset column reads as 0 instead of failing on a null Integer.
        return columnNumber != null?
                columnNumber.intValue():0;
	}

	/**
	 * Returns the name of the block this attribute belongs to.
     * @return  the name of the block.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 */
    public String getBlockName() 
						throws DimensionsRuntimeException {
        checkState();
		String name = null;
		try {
            Object value =
            admObj.getAttrValue("-AdmAttrNames.ATTRDEF_BLOCK");
            // No block assigned: null is returned.
            if(value == null) {
                return name;
            }
            
            // The stored value is either an AttributeBlock, whose id is used, or some other
            // object, whose string form is used as the name.
            if(value instanceof AttributeBlock) {
                AttributeBlock block = (AttributeBlock)
                admObj.getAttrValue("-AdmAttrNames.ATTRDEF_BLOCK");
                name = (String)block.getAttrValue("-AdmAttrNames.id");
            }
            else {      
                //the value itself is taken as the block name
                name = value.toString();
            }        
		}
		catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return name;
	}

    /**
	 * Returns the parent object type of this attribute
     *  or <CODE>null</CODE> if the parent type cannot be found.
	 * @return  the parent object type of this attribute.
	 * @throws  DimensionsRuntimeException   if the operation fails
     */
    public Type getParentType()
						throws DimensionsRuntimeException {	
        
        // Only a found type is cached. When no parent type resolves, null is returned and the
        // lookup is repeated on the next call.
        if(parentType != null) {
            return parentType;
        }
        checkState();
        
        DimensionsConnection dc =
            DimensionsConnectionManager.
                        setThreadConnection(getConnection()); 
		try {
		    AdmObject parentTypeObj =
                AdmGetter.getAttributeParentObjectType(admObj);
            // The finally block still unbinds the connection on this early return and on the
            // missing-product return below.
            if(parentTypeObj == null) {
                return null;
            }
            String productName =
                (String)parentTypeObj.getAttrValue("-AdmAttrNames.product_name");
            
            String typeName = parentTypeObj.getId();
            
            Products products =
                getConnection().getObjectFactory().
                    getBaseDatabaseAdmin().
                        getProducts();
            
            Product product = products.get(productName); 
            if(product == null) {
                //this may be possible in case when product was deleted
                return null;
            }
            
            // The type is looked up in the collection for this attribute's own scope. getScope()
            // throws for an unrecognised parent class.
            parentType = product.getTypes(getScope()).get(typeName);
		}
		catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
        
		return parentType;
	}


    /**
     * Gets the name of the Validation Group to which this 
     * <CODE>AttributeDefinition</CODE> is assigned.
     * @return  the name of the Validation Group.
	 * @throws  DimensionsRuntimeException if the operation fails.
     */
    public String getValidationGroup()
            throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try {       
           value = (String)admObj.
                getAttrValue("-AdmAttrNames.ATTRDEF_VALIDATION_GROUP_NAME");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
     }


	/**
	 * Gets the column number of this <CODE>AttributeDefinition</CODE> in 
     * the associated Valid Set.
     * <P>
     * The method returns <i>0</i> if the column number
     * is not assigned or unknown.
     * @return the column number of this 
     * <CODE>AttributeDefinition</CODE> in the associated Valid Set. 
     * @throws DimensionsRuntimeException if the operation fails.
	 */
	public int getValidSetColumn() 
                throws DimensionsRuntimeException {
	    
        checkState();
        Integer columnNo = null;
        try{
            columnNo = (Integer)
                admObj.getAttrValue("-AdmAttrNames.ATTRDEF_LOVCOLUMN");	
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        // Like getBlockColumn, a missing column number is returned as 0, matching "not assigned or
        // unknown".
        return columnNo != null?
                columnNo.intValue():0;
	}


	/**
	 * Returns the Valid Set to which this <CODE>AttributeDefinition</CODE>
     * is assigned.
	 * @return the Valid Set to which this 
     *      <CODE>AttributeDefinition</CODE>
     *      is assigned
	 * @throws DimensionsRuntimeException if the operation fails
	 */
	public ValidSet getValidSet()
            throws DimensionsRuntimeException {
		// After the first query the cached result is returned as is, including a cached null
		// meaning "no valid set". flush() or a failed assignValidSet() forces a new query.
		if(validSetAlreadyQueried) {	    
			return assignedValidSet;
		}
        
        checkState();
        DimensionsConnection dc =
            DimensionsConnectionManager.
                        setThreadConnection(getConnection()); 
        
        try {
			String productName = null;
			String validsetName = null;
            boolean hasValidSet = false;
            boolean hasValidSetLocally = false;
            
            // First choice is the valid set held directly on this definition. It counts as local
            // only when both its product name and id are present.
            AdmObject parentValidsetObj =
                (AdmObject)admObj.getAttrValue(
                        "-AdmAttrNames.attrdef_validset_obj"); 
                        
            if(parentValidsetObj != null) {
                productName =
                      (String)parentValidsetObj.
                        getAttrValue("-AdmAttrNames.product_name");
                validsetName =
                        (String)parentValidsetObj.
                        getAttrValue("-AdmAttrNames.id");
                if(productName != null &&
                        validsetName != null) { 
                    hasValidSetLocally = true;
                    // The constructor flag is passed on to ValidSetImpl so it may reuse row data
                    // it already holds. It is applied only on this first resolution, then cleared
                    // below.
                    if(validSetRowsDataCached) {
                        assignedValidSet =
                                new ValidSetImpl(
                                    parentValidsetObj, getConnection(), true);
                    }
                    else {
                        assignedValidSet =
                            new ValidSetImpl(parentValidsetObj, getConnection());
                    }
                }
            }
            // With no usable local valid set, the parent valid set is looked up on the server. It
            // is resolved through the product's collection below instead of being wrapped
            // directly.
            if(!hasValidSetLocally) {
                parentValidsetObj =
                    AdmGetter.getAttributeParentValidSet(admObj);
                if(parentValidsetObj != null) {
                    productName =
                        (String)parentValidsetObj.
                            getAttrValue("-AdmAttrNames.product_name");
                    validsetName = parentValidsetObj.getId();
                    hasValidSet = true;
                }
            }
			// If the product is no longer found, the result is null rather than an error. That
			// null is then cached like any other result.
			if(!hasValidSetLocally && hasValidSet) {
			
                Products products =
                    getConnection().getObjectFactory().
                        getBaseDatabaseAdmin().
                            getProducts();
                Product product = products.get(productName);
                assignedValidSet = 
                    product != null?
                        product.getValidSets().
                            get(validsetName):
                        null;
			}
            else
            if(!hasValidSetLocally && !hasValidSet) {
                assignedValidSet = null;
            }
			// Set even when the result is null, so an attribute without a valid set is not queried
			// again until flush(). Not reached when the query throws.
			validSetAlreadyQueried = true;
            //cached rows data is used only for the first query
            validSetRowsDataCached = false;
		}
		catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
		return assignedValidSet;
	}
	
    
	/**
	 * Sets the Valid Set to associate with this <CODE>AttributeDefinition</CODE>.
     * <P>
     * Valid Set contains the rules for a set of permissible values
     * for an attribute.<BR>
     * To dissociate a Valid Set from this, use <code>null</code>
     * value of the <code>validSet</code> argument:<BR>
     * <code><i>attrDef.assignValidSet(null, "", 0, false);</i></code><BR>
     * You can get the complete list of all possible Valid Sets to which this 
     * attribute could be assigned by using
     * {@link Product#getValidSets() Product.getValidSets()}.
     * <P>
	 * @param   validSet  The Valid Set for this attribute.
	 * @param   validationGroup Group to use for checking validity.
	 * @param   columnNumber Column in Valid Set used for validation of this attribute.
     * @param   autoPopulate indicates whether this attribute may be auto-populated.
     * @throws  DimensionsRuntimeException   if the operation fails.
     * @see     Product#getValidSets()
     * @see     #getValidSet()
	 */
	public void assignValidSet(
                ValidSet    validSet, 
                String      validationGroup, 
                int         columnNumber,
                boolean     autoPopulate)
                throws DimensionsRuntimeException {
		boolean remove = false;
		if(validSet == null) {
			//this is unassign validset call
		    remove = true;
			// A null argument means "unassign". The currently assigned valid set is looked up so
			// the relator knows which assignment to remove. getValidSet() may answer from its
			// cache.
			validSet = getValidSet();
		}
		// Reached with null only when removal was asked for and no valid set is assigned. Nothing
		// is sent to the server in that case, and the cache flags stay as they are.
		if(validSet == null) {
		    /*If we were asked to remove null valid set, 
             *and already have no valid set*/
			return;
		}
		DimensionsConnection dc =
            DimensionsConnectionManager.
                setThreadConnection(getConnection());
        
        try {
            // Pending edits are saved first because admObj is replaced with a freshly fetched
            // object further down. Any value set but not yet saved would otherwise be dropped
            // along with the old object.
            save();
            // The same call both assigns and removes; the remove flag chooses which. On removal,
            // validationGroup, columnNumber and autoPopulate are still passed through unchanged.
            AdmRelator.assignAttributeToValidset(
                admObj, 
                ((DimensionsObjectImpl)validSet).getAdmObject(),
                validationGroup, 
                columnNumber, 
                autoPopulate,
                remove);
            /* Re-obtain the underlying object of this attribute
             * after the valid set assignment:
             */
            {
                // The attribute definition is fetched again by id within its parent type, so
                // admObj reflects the server state after the assignment. If no parent type is
                // found, the old admObj is kept.
                AdmObject parentTypeObj =
                    AdmGetter.getAttributeParentObjectType(admObj);
                if(parentTypeObj != null) {
                    admObj = AdmGetter.getAttributeDefinitionById(
                            admObj.getId(),
                            parentTypeObj); 
                }
            }
            
            // The cache is set from the call's arguments rather than queried. The next
            // getValidSet() returns this value without going to the server.
            if(!remove) {
                assignedValidSet = validSet;
            }
            else {
                assignedValidSet = null;
            }
            validSetAlreadyQueried = true;
            validSetRowsDataCached = false;
		}
        catch (AdmException e) {
            // On failure the cached answer is no longer trusted. Clearing the flag makes the next
            // getValidSet() query again.
            validSetAlreadyQueried = false;
            ExceptionHandler.handleException(e);
		}
        finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
	}
    

	/**
	 * Sets the <code>validSet</code> for this <CODE>AttributeDefinition</CODE>.
     * <P>
     * <code>setValidSet()</code> allows to assign a Valid Set
     * to this <CODE>AttributeDefinition</CODE>.
     * To dissociate a Valid Set from this, use <code>null</code>
     * value of the <code>validSet</code> argument:<BR>
     * <code><i>attrDef.setValidSet(null);</i></code><BR>
     * <P>
     * This method calls {@link #assignValidSet
     *   assignValidSet(validSet, "", 1, true)}<BR>
     * @param validSet  ValidSet to associate with this object.
	 * @throws DimensionsRuntimeException if the operation fails.
	 * @see  #getValidSet()
     * @see  #assignValidSet
	 */
	public void setValidSet(ValidSet validSet)
            throws DimensionsRuntimeException {
	    // Fixed defaults for the plain setter: an empty validation group, column 1 and
	    // auto-populate on. A null validSet takes the removal path in assignValidSet.
	    assignValidSet(validSet, "", 1, true);
	}
    

    
	/**
	 * Indicates whether this attribute can be auto-populated.
	 * @return true this attr definition can be auto-populated
	 * @throws  DimensionsRuntimeException   if the operation fails.
     */
    public boolean getAutoPopulated()
						throws DimensionsRuntimeException {	
        checkState();
		Boolean value = null;
		try {
		   value = (Boolean)
		   admObj.getAttrValue("-AdmAttrNames.ATTRDEF_IS_AUTOPOPULATED");
		}
		catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return value.booleanValue();  
	}
    

	/**
	 * Sets this AttributeDefinition's auto-populated flag.
	 * @param   autoPopulated can it be auto-populated.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getAutoPopulated()
     */
    public void setAutoPopulated(boolean autoPopulated)
						throws DimensionsRuntimeException {	
        checkState();
        try 
        {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_IS_AUTOPOPULATED");
            admObj.setAttrValue(
                      "-AdmAttrNames.ATTRDEF_IS_AUTOPOPULATED",
                      autoPopulated? Boolean.TRUE : Boolean.FALSE);
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
	}    
    
    
    /**
	 * Returns a list of rules for this attribute definition.
	 * @return the list of <code>ValidSetRule</code>s that belong to this attribute definition.
	 * @throws  DimensionsRuntimeException   if the operation fails
     */
    
    public List getRules() 
        throws DimensionsRuntimeException {
        List list = null;
        // Requires a resolvable parent type. Rules are looked up on it by this attribute's current
        // name.
        list = getParentType().getAttributeRules(getName());
        return list;
    }
	
	
    /**
     * Gets field width intended for displaying this 
     * <CODE>AttributeDefinition</CODE> if it appears on a screen.
     * @return the width intended for displaying this 
     * <CODE>AttributeDefinition</CODE> if it appears on a screen.
     * @throws DimensionsRuntimeException if the operation fails.
	 */
	public int getDisplayWidth()
            throws DimensionsRuntimeException {
        checkState();
        Integer value = null;
        try {
           value = (Integer)           
           admObj.getAttrValue("-AdmAttrNames.ATTRDEF_DISPLAYWIDTH");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
	}

	/**
	 * Sets field width intended for displaying this 
     * <CODE>AttributeDefinition</CODE> if it appears on a screen.
	 * @param   displayWidth the field width for this 
     * <CODE>AttributeDefinition</CODE>.
	 * @throws  DimensionsRuntimeException   if the operation fails.
	 * @see     #getDisplayWidth()
	 */
	public void setDisplayWidth(int displayWidth) 
                throws DimensionsRuntimeException{
            
        checkState();
        try 
        {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_DISPLAYWIDTH");
            admObj.setAttrValue(
                      "-AdmAttrNames.ATTRDEF_DISPLAYWIDTH",
                      new Integer(displayWidth));
        }
        catch (AdmException e) { 
            ExceptionHandler.handleException(e);
        }	    
	}	

    /**
     * Gets minimum (&quot;From&quot;) date range of this date attribute.
     * <P>
     * Attribute contains value which could link it to another date-typed attribute
     * (&quot;relative range&quot;), or to a fixed date (&quot;fixed range&quot;).
     * <P>
     * If this attribute was assigned to a date type, a date value 
     * assigned to this attribute should precede the date value assigned to 
     * a linked attribute (in case of relative range), or to a date 
     * represented by fixed range values.
     * <P>
     * <code>getDateValidationBeforeDateAttr()</code> returns name of
     * the linked date attribute 
     * as persisted and known by <i>Dimensions</i>.
     * <P>
     * <i>NOTE: this attribute is assigned to Date typed attribute.
     * So, it must belong to a {@linkplain AttributeType#SFSV SFSV}
     * {@linkplain AttributeDataType#DATE Date} typed attributes)</i>.
     * @return name of linked attribute.
     * @throws DimensionsRuntimeException   if operation fails.
     */
    public String getDateValidationBeforeDateAttr() 
            throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try{
            value = (String)
            admObj.getAttrValue("-AdmAttrNames.ATTRDEF_LINK_AS_START_TO");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }
    
    /**
     * Sets range <code>from</code> a linked attribute.
     * <P>
     * Check {@link #getDateValidationBeforeDateAttr} commentary.
     * @param beforeDateAttr
     *      name of the linked attribute, as persisted and known by
     *      <i>Dimensions</i>.
     * @throws DimensionsRuntimeException
     */
    public void setDateValidationBeforeDateAttr(String beforeDateAttr) 
            throws DimensionsRuntimeException {
        checkState();
        try 
        {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_LINK_AS_START_TO");
            admObj.setAttrValue(
                    "-AdmAttrNames.ATTRDEF_LINK_AS_START_TO",
                      beforeDateAttr);
        }
        catch (AdmException e) { 
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * Gets maximum (&quot;To&quot;) date range of this date attribute.
     * <P>
     * Attribute contains value which could link it to another date-typed attribute
     * (&quot;relative range&quot;), or to a fixed date (&quot;fixed range&quot;).
     * <P>
     * If this attribute was assigned to a date type, a date value 
     * assigned to this attribute should follow the date value assigned to 
     * a linked attribute (in case of relative range), or to a date 
     * represented by fixed range values.
     * <P>
     * <code>getDateValidationAfterDateAttr()</code> returns name of
     * the linked date attribute 
     * as persisted and known by <i>Dimensions</i>.
     * <P>
     * <i>NOTE: this attribute is assigned to Date typed attribute.
     * So, it must belong to a {@linkplain AttributeType#SFSV SFSV}
     * {@linkplain AttributeDataType#DATE Date} typed attributes)</i>.
     * @return name of linked attribute.
     * @throws DimensionsRuntimeException   if operation fails.
     */
    public String getDateValidationAfterDateAttr() 
            throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try{
            value = (String)
            admObj.getAttrValue("-AdmAttrNames.ATTRDEF_LINK_AS_END_TO");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }
    
    /**
     * Sets range <code>to</code> a linked attribute.
     * <P>
     * Check {@link #getDateValidationAfterDateAttr} commentary.
     * @param afterDateAttr
     *      name of the linked attribute.
     * @throws DimensionsRuntimeException
     */
    public void setDateValidationAfterDateAttr(String afterDateAttr) 
            throws DimensionsRuntimeException {
        checkState();
        try 
        {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_LINK_AS_END_TO");
            admObj.setAttrValue(
                    "-AdmAttrNames.ATTRDEF_LINK_AS_END_TO",
                      afterDateAttr);
        }
        catch (AdmException e) { 
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * Gets start of fixed date range.
     * <P>
     * Check {@link #getDateValidationBeforeDateAttr} comments.
     * <P>
     * If only from and to are specified, then the date specified
     * by the parameter should be in the half open range specified by
     * from and to.
     * <P>
     * <i>NOTE: this attribute is assigned to Date typed attribute.
     * So, it must belong to a {@linkplain AttributeType#SFSV SFSV}
     * {@linkplain AttributeDataType#DATE Date} typed attributes)</i>.
     * @return start of fixed date range.
     * @throws DimensionsRuntimeException   if operation fails.
     */
    public String getDateValidationFixedRangeFrom() 
            throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try{
            value = (String)
            admObj.getAttrValue("-AdmAttrNames.ATTRDEF_START_FIXED_DATE");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }
    
    /**
     * Sets start of fixed date range.
     * <P>
     * Check {@link #getDateValidationBeforeDateAttr} comments.
     * <P>
     * If only from and to are specified, then the date specified
     * by the parameter should be in the half open range specified by
     * from and to.
     * @param fixedDateRangeFrom start of fixed date range.
     * @throws DimensionsRuntimeException   if operation fails.
     */
    public void setDateValidationFixedRangeFrom(String fixedDateRangeFrom) 
            throws DimensionsRuntimeException {
        checkState();
        try 
        {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_START_FIXED_DATE");
            admObj.setAttrValue(
                    "-AdmAttrNames.ATTRDEF_START_FIXED_DATE",
                      fixedDateRangeFrom);
        }
        catch (AdmException e) { 
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * Gets end of fixed date range.
     * <P>
     * Check {@link #getDateValidationBeforeDateAttr} comments.
     * <P>
     * If only from and to are specified, then the date specified
     * by the parameter should be in the half open range specified by
     * from and to.
     * @return end of fixed date range.
     * @throws DimensionsRuntimeException   if operation fails.
     */
    public String getDateValidationFixedRangeTo() 
            throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try{
            value = (String)
            admObj.getAttrValue("-AdmAttrNames.ATTRDEF_END_FIXED_DATE");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }
    
    /**
     * Sets end of fixed date range.
     * <P>
     * Check {@link #getDateValidationBeforeDateAttr} comments.
     * <P>
     * If only from and to are specified, then the date specified
     * by the parameter should be in the half open range specified by
     * from and to.
     * @param fixedDateRangeTo end of fixed date range.
     * @throws DimensionsRuntimeException   if operation fails.
     */
    public void setDateValidationFixedRangeTo(String fixedDateRangeTo) 
            throws DimensionsRuntimeException {
        checkState();
        try 
        {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_END_FIXED_DATE");
            admObj.setAttrValue(
                    "-AdmAttrNames.ATTRDEF_END_FIXED_DATE",
                      fixedDateRangeTo);
        }
        catch (AdmException e) { 
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * Gets the <code>FROM</code> value for the 
     * date validation spanning pair of attributes.
     * <P>
     * This method returns minimum (&quot;From&quot;)
     * relative date range of this date attribute in number of days.
     * <P>
     * Check {@link #getDateValidationBeforeDateAttr} comments.
     * <P>
     * <i>NOTE: this attribute is assigned to Date typed attribute.
     * So, it must belong to a {@linkplain AttributeType#SFSV SFSV}
     * {@linkplain AttributeDataType#DATE Date} typed attributes)</i>.

     * @return <code>FROM</code> value for the date validation spanning pair of attributes
     * @throws DimensionsRuntimeException   if operation fails.
     */
    public String getDateValidationRelativeRangeFrom() 
            throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try{
            value = (String)
            admObj.getAttrValue("-AdmAttrNames.ATTRDEF_START_DAYS");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }
    
    /**
     * Sets the <code>FROM</code> value for the 
     * date validation spanning pair of attributes.
     * <P>
     * Check {@link #getDateValidationRelativeRangeFrom} comments.
     * @param relativeDateRangeFrom
     *      <code>FROM</code> value for the 
     *      date validation spanning pair of attributes.
     * @throws DimensionsRuntimeException   if operation fails.
     */
    public void setDateValidationRelativeRangeFrom(String relativeDateRangeFrom) 
            throws DimensionsRuntimeException {
        checkState();
        try 
        {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_START_DAYS");
            admObj.setAttrValue(
                    "-AdmAttrNames.ATTRDEF_START_DAYS",
                      relativeDateRangeFrom);
        }
        catch (AdmException e) { 
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * Gets the <code>TO</code> value for the 
     * date validation spanning pair of attributes.
     * <P>
     * This method returns maximum (&quot;To&quot;)
     * relative date range of this date attribute in number of days.
     * <P>
     * Check {@link #getDateValidationBeforeDateAttr} comments.
     * <P>
     * <i>NOTE: this attribute is assigned to Date typed attribute.
     * So, it must belong to a {@linkplain AttributeType#SFSV SFSV}
     * {@linkplain AttributeDataType#DATE Date} typed attributes)</i>.
     * @return <code>TO</code> value for the date validation spanning pair of attributes
     * @throws DimensionsRuntimeException   if operation fails.
     */
    public String getDateValidationRelativeRangeTo() 
            throws DimensionsRuntimeException {
        checkState();
        String value = null;
        try{
            value = (String)
            admObj.getAttrValue("-AdmAttrNames.ATTRDEF_END_DAYS");
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return value;
    }
    
    /**
     * Sets the <code>TO</code> value for the 
     * date validation spanning pair of attributes.
     * <P>
     * Check {@link #getDateValidationRelativeRangeTo} comments.
     * @param relativeDateRangeTo
     *      <code>TO</code> value for the 
     *      date validation spanning pair of attributes.
     * @throws DimensionsRuntimeException   if operation fails.
     */
    public void setDateValidationRelativeRangeTo(String relativeDateRangeTo) 
            throws DimensionsRuntimeException {
        checkState();
        try 
        {
            getAttrNames().add("-AdmAttrNames.ATTRDEF_END_DAYS");
            admObj.setAttrValue(
                    "-AdmAttrNames.ATTRDEF_END_DAYS",
                      relativeDateRangeTo);
        }
        catch (AdmException e) { 
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * Renames this <CODE>AttributeDefinition</CODE>.
     * 
     * @param name new name for the 
     * <CODE>AttributeDefinition</CODE>.
     * @throws DimensionsRuntimeException   if operation fails.
     * @throws NullPointerException  if name is null.
     */
    public void setName(String name)
            throws DimensionsRuntimeException {
        checkState();
        // Unlike the other setters, checkState() runs before the null check here.
        if(name == null) {
            throw new NullPointerException("Error: name is null.");
        }
        try {
            // Recording the id in getAttrNames() is what makes save() treat the next save as a
            // rename.
            getAttrNames().add("-AdmAttrNames.id");
            admObj.setAttrValue("-AdmAttrNames.id", name);
        }
        catch (AdmException e) { 
            ExceptionHandler.handleException(e);
        }
    }

	/**
	 * Saves all changes made to this object since it was
     * created or since the last time the save()
     * method was called.
	 * @throws DimensionsRuntimeException   if operation fails
     */
	public void save() throws DimensionsRuntimeException{
        
        boolean rename = false;
        String oldName = null;
        DimensionsConnection dc =
            DimensionsConnectionManager.
                setThreadConnection(getConnection());
        try {
            // The rename must be detected and the stored name read before super.save(). Once
            // saved, the stored name would already be the new one, and the collection could not be
            // rekeyed from the old name.
            if(getAttrNames().contains("-AdmAttrNames.id")) {
                rename = true;
                // Read from a separately fetched copy of the object, so it gives the name
                // currently stored, not the pending value set on admObj by setName().
                oldName = getCurrentAttrName();
            }
            
            super.save();
            
            // Renaming is the only change that needs follow-up. The parent type's attribute
            // collection is keyed by name.
            if(rename) {
                //Clear new name value from AdmObject:
                admObj.setAttrValue("-AdmAttrNames.id", null);
                // The locally set id is cleared before the name is read back through AdmCmd.
                // newName is then whatever AdmCmd reports for the saved object.
                String newName = (String)
                    AdmCmd.getAttributeValue(admObj, "-AdmAttrNames.id");
                // Only the collection for this attribute's own AttributeType (SFSV or SFMV) is
                // rekeyed, as returned by getType().
                AttributeDefinitions attrDefs =
                    getParentType().getAttributeDefinitions(getType());
                DimensionsObjectCollectionImpl collImpl =
                    (DimensionsObjectCollectionImpl)attrDefs;
                collImpl.renameObject(oldName, newName);
            }
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		} finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

	}
    
    private String getCurrentAttrName() throws DimensionsRuntimeException {
		String currentAttrName = null;
		try {
			// A second object is fetched by spec so that reading the id does not pick up the
			// unsaved name held in admObj.
			AdmObject clonedObj = AdmCmd.getObject(admObj.getAdmSpec());
			currentAttrName = (String)
				AdmCmd.getAttributeValue(clonedObj, "-AdmAttrNames.id");
		} catch (AdmException e) {
			ExceptionHandler.handleException(e);
		}
		return currentAttrName;
    }
    
    
    /**
	 * Resets all internally cached values of this object
     * forcing a re-fetch the next time the methods 
     * operate upon the object.
     */
    public void flush() {
        // Clearing the flag is enough to force getValidSet() to query again. The old
        // assignedValidSet is simply overwritten by the next query.
        validSetAlreadyQueried = false;
        validSetRowsDataCached = false;
        assignedTypes = null;
        parentType = null;
    }
    
    /**
     * Indicate if validset is assigned locally or through inheritance.
     * @return  true if the AttributeDefinition is assigned locally.
     */
    public boolean hasValidSetLocally() throws DimensionsRuntimeException {
        boolean hasValidSet = false;
        try{
            // Only the presence of the local valid set object is checked. getValidSet()
            // additionally requires its product name and id before counting it as local. No
            // checkState() is done here.
            hasValidSet =  
                admObj.getAttrValue("-AdmAttrNames.attrdef_validset_obj") != null;
        }
        catch (AdmException e) {
            ExceptionHandler.handleException(e);
        }
        return hasValidSet;
    }
}
