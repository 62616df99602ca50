package com.fenmemex.dmclient.objects;

/**
 * Details of an attribute definition to create: its type, data type, name and number, display
 * layout, prompt, default and help text, and its flags.
 */
public interface AttributeDetails
{
   public AttributeType getType();
   public AttributeDataType getDataType();
   public String getName();
   public int getNumber();
   public int getDisplayWidth();
   public int getMaximumLength();
   public int getDisplayOrder();
   public int getDisplayHeight();
   public int getDisplayLength();
   public String getUserPrompt();
   public String getDefaultValue();
   public String getHelpMessage();
   public boolean getVisible();
   public boolean getPendingDisplay();
   public boolean getKeepUpdateHistory();
   public boolean getApplicableToAllRevisions();
   public boolean getApplicableToPreviousRevision();
   public boolean getMandatory();
   public boolean getSensitive();
}
