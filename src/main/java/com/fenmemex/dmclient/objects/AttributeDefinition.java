package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;

import java.util.List;

/** 
 * Definition of a Dimensions extended attribute.
 * The name is the unique identifier of the attribute definition.
 */
public interface AttributeDefinition extends DimensionsObject
{  
   /**
    * Returns the name of this attribute definition.
    * 
    * @return The name of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public String getName() throws DimensionsRuntimeException;
   /**
    * Returns the system assigned number of this attribute definition.
    * 
    * @return The system assigned number of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public int getNumber() throws DimensionsRuntimeException;
   /**
    * Returns the scope of this attribute definition.
    * 
    * @return The scope of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public TypeScope getScope() throws DimensionsRuntimeException;
   /**
    * Returns the type of this attribute definition.
    * 
    * @return The type of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public AttributeType getType() throws DimensionsRuntimeException;
   /**
    * Gets the data type of this attribute definition.
    * 
    * @return the data type of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public AttributeDataType getDataType() throws DimensionsRuntimeException;
   /**
    * Returns the user prompt of this attribute definition.
    * 
    * @return The user prompt of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public String getUserPrompt() throws DimensionsRuntimeException;
   /**
    * Returns the display length of this attribute definition.
    * 
    * @return The display length of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public int getDisplayLength() throws DimensionsRuntimeException;
   /**
    * Returns the maximum length of this attribute definition.
    * 
    * @return The maximum length of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public int getMaximumLength() throws DimensionsRuntimeException;
   /**
    * Returns the visible setting of this attribute definition.
    * 
    * @return The visible setting of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #setVisible(boolean)
    */
   public boolean getVisible() throws DimensionsRuntimeException;
   /**
    * Returns the pending display setting of this attribute definition.
    * 
    * @return The pending display setting of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public boolean getPendingDisplay() throws DimensionsRuntimeException;
   /**
    * Returns the applicable to all revisions setting of this attribute definition.
    * 
    * @return The applicable to all revisions setting of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #setApplicableToAllRevisions(boolean)
    */
   public boolean getApplicableToAllRevisions() throws DimensionsRuntimeException;
   /**
    * Returns the applicable to previous revision setting of this attribute definition.
    * 
    * @return The applicable to previous revision setting of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #setApplicableToPreviousRevision(boolean)
    */
   public boolean getApplicableToPreviousRevision() throws DimensionsRuntimeException;
   /**
    * Returns the default value of this attribute definition.
    * 
    * @return The default value of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public String getDefaultValue() throws DimensionsRuntimeException;
   /**
    * If the default value is dynamic, return the default value interpreted,
    * otherwise return the default value.
    * 
    * @return The default value interpreted of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public String getInterpretedDefaultValue() throws DimensionsRuntimeException;
   /**
    * Returns the display height of this attribute definition.
    * 
    * @return The display height of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public int getDisplayHeight() throws DimensionsRuntimeException;
   /**
    * Returns the display width of this attribute definition.
    * 
    * @return The display width of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public int getDisplayWidth() throws DimensionsRuntimeException;
   /**
    * Returns the display order of this attribute definition.
    * 
    * @return The display order of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public int getDisplayOrder() throws DimensionsRuntimeException;
   /**
    * Returns the help message of this attribute definition.
    * 
    * @return The help message of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public String getHelpMessage() throws DimensionsRuntimeException;
   /**
    * Returns the keep update history setting of this attribute definition.
    * 
    * @return The keep update history setting of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #setKeepUpdateHistory(boolean)
    */
   public boolean getKeepUpdateHistory() throws DimensionsRuntimeException;
   /**
    * Returns the mandatory setting of this attribute definition.
    * 
    * @return the mandatory setting of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #setMandatory(boolean)
    */
   public boolean getMandatory() throws DimensionsRuntimeException;
   /**
    * Returns the updatable setting of this attribute definition.
    * 
    * @return The updatable setting of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public boolean getUpdatable() throws DimensionsRuntimeException;
   /**
    * Returns the date validation before date attribute name of this attribute definition.
    * 
    * @return The date validation before date attribute name of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #setDateValidationBeforeDateAttr(String)
    */
   public String getDateValidationBeforeDateAttr() throws DimensionsRuntimeException;
   /**
    * Sets the date validation before date attribute name of this attribute definition.
    * If dateAttrName is null, it is ignored.
    * 
    * @param dateAttrName The date validation before date attribute name.
    * @throws DimensionsRuntimeException 
    * @see #getDateValidationBeforeDateAttr()
    */
   public void setDateValidationBeforeDateAttr(String dateAttrName) throws DimensionsRuntimeException;
   /**
    * Returns the date validation after date attribute name of this attribute definition.
    * 
    * @return The date validation after date attribute name of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #setDateValidationAfterDateAttr(String)
    */
   public String getDateValidationAfterDateAttr() throws DimensionsRuntimeException;
   /**
    * Sets the date validation after date attribute name of this attribute definition.
    * If dateAttrName is null, it is ignored.
    * 
    * @param dateAttrName The date validation after date attribute name.
    * @throws DimensionsRuntimeException 
    * @see #getDateValidationAfterDateAttr()
    */
   public void setDateValidationAfterDateAttr(String dateAttrName) throws DimensionsRuntimeException;
   /**
    * Returns the date validation fixed range from of this attribute definition.
    * 
    * @return The date validation fixed range from of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #setDateValidationFixedRangeFrom(String)
    */
   public String getDateValidationFixedRangeFrom() throws DimensionsRuntimeException;
   /**
    * Sets the date validation fixed range from of this attribute definition.
    * If fixedRangeFrom is null, it is ignored.
    * 
    * @param fixedRangeFrom The date validation fixed range from.
    * @throws DimensionsRuntimeException 
    * @see #getDateValidationFixedRangeFrom()
    */
   public void setDateValidationFixedRangeFrom(String fixedRangeFrom) throws DimensionsRuntimeException;
   /**
    * Returns the date validation fixed range to of this attribute definition.
    * 
    * @return The date validation fixed range to of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #setDateValidationFixedRangeTo(String)
    */
   public String getDateValidationFixedRangeTo() throws DimensionsRuntimeException;
   /**
    * Sets the date validation fixed range to of this attribute definition.
    * If fixedRangeTo is null, it is ignored.
    * 
    * @param fixedRangeTo The date validation fixed range to.
    * @throws DimensionsRuntimeException 
    * @see #getDateValidationFixedRangeTo()
    */
   public void setDateValidationFixedRangeTo(String fixedRangeTo) throws DimensionsRuntimeException;
   /**
    * Returns the date validation relative range from of this attribute definition.
    * 
    * @return The date validation relative range from of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #setDateValidationRelativeRangeFrom(String)
    */
   public String getDateValidationRelativeRangeFrom() throws DimensionsRuntimeException;
   /**
    * Sets the date validation relative range from.
    * If relativeRangeFrom is null, it is ignored. Year, Month and
    * Day are the only valid keywords.
    * 
    * @param relativeRangeFrom The date validation relative range from.
    * @throws DimensionsRuntimeException 
    * @see #getDateValidationRelativeRangeFrom()
    */
   public void setDateValidationRelativeRangeFrom(String relativeRangeFrom) throws DimensionsRuntimeException;
   /**
    * Returns the date validation relative range to of this attribute definition.
    * 
    * @return The date validation relative range to of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #setDateValidationRelativeRangeTo(String)
    */
   public String getDateValidationRelativeRangeTo() throws DimensionsRuntimeException;
      /**
    * Sets the date validation relative range to.
    * If relativeRangeTo is null, it is ignored. Year, Month and
    * Day are the only valid keywords.
    * 
    * @param relativeRangeTo The date validation relative range to.
    * @throws DimensionsRuntimeException 
    * @see #getDateValidationRelativeRangeTo()
    */
   public void setDateValidationRelativeRangeTo(String relativeRangeTo) throws DimensionsRuntimeException;
   /**
    * Returns the sensitive setting of this attribute definition.
    * 
    * @return the sensitive setting of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #setSensitive(boolean)
    */
   public boolean getSensitive() throws DimensionsRuntimeException;
   /**
    * Sets the name of this attribute definition.
    * 
    * @param name The name of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public void setName(String name) throws DimensionsRuntimeException;
   /**
    * Sets the data type of this attribute definition.
    * 
    * @param dataType The data type of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public void setDataType(AttributeDataType dataType) throws DimensionsRuntimeException;
   /**
    * Set the display length of this attribute definition.
    * 
    * @param length The display length of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public void setDisplayLength(int length) throws DimensionsRuntimeException;
   /**
    * Sets the pending display setting of this attribute definition.
    * 
    * @param pendingDisplay The pending display setting of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #getPendingDisplay()
    */
   public void setPendingDisplay(boolean pendingDisplay) throws DimensionsRuntimeException;
   /**
    * Sets the visible setting of this attribute definition.
    * 
    * @param visible The visible setting of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #getVisible()
    */
   public void setVisible(boolean visible) throws DimensionsRuntimeException;
   /**
    * Sets the maximum length of this attribute definition.
    * 
    * @param maximumLength The maximum length of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public void setMaximumLength(int maximumLength) throws DimensionsRuntimeException;
   /**
    * Sets the type of this attribute definition.
    * 
    * @param type The type of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public void setType(AttributeType type) throws DimensionsRuntimeException;
   /**
    * Sets the user prompt of this attribute definition.
    * 
    * @param userPrompt The user prompt of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public void setUserPrompt(String userPrompt) throws DimensionsRuntimeException;
   /**
    * Sets the applicable to all revisions setting of this attribute definition.
    * 
    * @param applicable The applicable to all revisions setting of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #getApplicableToAllRevisions()
    */
   public void setApplicableToAllRevisions(boolean applicable) throws DimensionsRuntimeException;
   /**
    * Sets the applicable to previous revision setting of this attribute definition.
    * 
    * @param applicable The applicable to previous revision setting of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #getApplicableToPreviousRevision()
    */
   public void setApplicableToPreviousRevision(boolean applicable) throws DimensionsRuntimeException;
   /**
    * Sets the default value of this attribute definition.
    * 
    * @param defaultValue The default value of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public void setDefaultValue(String defaultValue) throws DimensionsRuntimeException;
   /**
    * Sets the display height of this attribute definition.
    * 
    * @param height The display height of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public void setDisplayHeight(int height) throws DimensionsRuntimeException;
   /**
    * Sets the display width of this attribute definition.
    * 
    * @param width The display width of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public void setDisplayWidth(int width) throws DimensionsRuntimeException;
   /**
    * Sets the display order of this attribute definition.
    * 
    * @param order The display order of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public void setDisplayOrder(int order) throws DimensionsRuntimeException;
   /**
    * Sets the help message of this attribute definition.
    * 
    * @param helpMessage The help message of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public void setHelpMessage(String helpMessage) throws DimensionsRuntimeException;
   /**
    * Sets the keep update history setting of this attribute definition.
    * 
    * @param keepUpdateHistory The keep update history setting of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #getKeepUpdateHistory()
    */
   public void setKeepUpdateHistory(boolean keepUpdateHistory) throws DimensionsRuntimeException;
   /**
    * 
    * Sets the mandatory setting of this attribute definition.
    * 
    * @param mandatory The mandatory setting of this attribute definition.
    * @throws DimensionsRuntimeException 
 * @see #getMandatory()
    */
   public void setMandatory(boolean mandatory) throws DimensionsRuntimeException;
   /**
    * Sets the sensitive setting of this attribute definition.
    * 
    * @param sensitive The sensitive setting of this attribute definition.
    * @throws DimensionsRuntimeException 
    * @see #getSensitive()
    */
   public void setSensitive(boolean sensitive) throws DimensionsRuntimeException;   
   /**
    * Returns whether auto populated attribute.
    * 
    * @return the auto populated setting.
    * @throws DimensionsRuntimeException 
    * @see #setAutoPopulated(boolean)
    */
   public boolean getAutoPopulated() throws DimensionsRuntimeException;
   /** 
    * Sets the auto populated setting of this attribute definition.
    * 
    * @param autoPopulated The auto populated setting.
    * @throws DimensionsRuntimeException 
    * @see #getAutoPopulated()
    */
   public void setAutoPopulated(boolean autoPopulated) throws DimensionsRuntimeException;

   /**
    * Returns the List of Types that this attribute is assigned to as String objectIds.
    * 
    * @return The List of types that this attribute is assigned to as String objectIds.
    * @throws DimensionsRuntimeException 
 */
   public List getAssignedTypes() throws DimensionsRuntimeException;
   
   /**
    * Returns the block column of this attribute definition's type. 
    * Returns an integer value of 0 if there is no block.
    * 
    * @return The block column of this attribute definition's type.
    * @throws DimensionsRuntimeException 
    * @see #getBlockName()
    */
   public int getBlockColumn() throws DimensionsRuntimeException;
   
   /**
    * Returns the block name of this attribute definition's type. 
    * Returns null if there is no block.
    * 
    * @return The block name of this attribute definition's type.
    * @throws DimensionsRuntimeException 
    * @see #getBlockColumn()
    */
   public String getBlockName() throws DimensionsRuntimeException;
   
   /**
    * Returns the Validation Group to which the attribute belongs. Returns null if the
    * attribute does not have a Validation Group. 
    * @return Validation Group name.
    * @throws DimensionsRuntimeException
    */
   public String getValidationGroup() throws DimensionsRuntimeException;
   
   /**
    * Returns this attributes column position in the validset that
    * corresponds to its block position. Returns an integer value of 0 if there is no
    * block.
    * 
    * @return The column of this attribute definition in an associated blocked validset.
    * @throws DimensionsRuntimeException 
    */
   public int getValidSetColumn() throws DimensionsRuntimeException;
   /**
    * Returns the parent Type of this attribute definition.
    * @see #getName()
    * @see #getUid()
    * @return The parent type of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public Type getParentType() throws DimensionsRuntimeException;
   
   /**
    * Returns the validset, if any, assigned to the attribute definition.
    * Returns null if there is no validset assigned.
    * @return The validset assigned to this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public ValidSet getValidSet() throws DimensionsRuntimeException;
   /**
    * Returns whether the validset is assigned locally rather than inherited. 
    * @return true if the validset assignment is local.
    * @throws DimensionsRuntimeException 
    */
   public boolean hasValidSetLocally() throws DimensionsRuntimeException;
   
   /**
    * Associates a validset to this attribute definition.
    * If validset is null or empty, then all existing validset assignments are removed.
    * @param validSet  validset to use for associated attribute definitions.
    * @throws DimensionsRuntimeException 
 */
	public void setValidSet(ValidSet validSet) throws DimensionsRuntimeException;
   /**
    * Associates a validset to a number of attribute definitions.
    * If validset is null or empty, then all existing validset assignments are removed.
    * @param validSet  validset to use for associated attribute definitions.
    * @param blockName the source block, if any, from which the validset is drawn.
    * @param column the column within the named block from which the validset is drawn.
    * @param local whether the assignment is inherited, if true, the assignment is local.
    * @throws DimensionsRuntimeException 
    */
	public void assignValidSet(ValidSet validSet, String blockName, int column, boolean local) throws DimensionsRuntimeException;
   /**
    * Returns the List of AttributeRules in this attribute definition.
    * 
    * @return The rules of this attribute definition.
    * @throws DimensionsRuntimeException 
    */
   public List getRules() throws DimensionsRuntimeException;
   /**
    * Saves this attribute definition's changes to Dimensions.
    * 
    * @throws DimensionsRuntimeException 
    */
   public void save() throws DimensionsRuntimeException;
   /**
    * Flushes all cached properties of this object.
    */
   public void flush();
}
