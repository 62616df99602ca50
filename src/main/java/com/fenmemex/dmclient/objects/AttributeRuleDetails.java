package com.fenmemex.dmclient.objects;

/**
* Class that implements a AttributeRuleDetails object
* which can be used to create new attribute rules.
*
**/
public class AttributeRuleDetails implements DimensionsObjectDetails {
   /**
    * Constructor for AttributeRuleDetails
    */
   public AttributeRuleDetails()
   {
   }

   /**
    * Constructor for AttributeRuleDetails
    * @param attributeName the API name of the attribute definition.
    * @param userRole the role object id.
    */
   public AttributeRuleDetails(String attributeName, String userRole)
   {
      // currentStatus is passed on as null, so the rule is built without a current status.
      this(attributeName, userRole, null);
   }

   /**
    * Constructor for AttributeRuleDetails
    * @param attributeName the API name of the attribute definition.
    * @param userRole the role object id.
    * @param currentStatus the status when the rule applies.
    */
   public AttributeRuleDetails(String attributeName, String userRole, String currentStatus)
   {
     // The setters run here so that trimming and uppercasing apply. A null name or role throws
     // NullPointerException.
     setAttributeName(attributeName);
     setUserRole(userRole);
     setCurrentStatus(currentStatus);
   }


   /* Getters */
	
 /**
  * Returns the attributeName for this AttributeRuleDetails.
  *
  * @return attributeName the <TT>String</TT> object name
  */
   public String getAttributeName()
   {
      return attributeName;
   }

 /**
  * Returns the currentStatus for this AttributeRuleDetails.
  *
  * @return currentStatus the <TT>String</TT> current status
  */
   public String getCurrentStatus()
   {
      return currentStatus;
   }

 /**
  * Returns the displayable state of this AttributeRuleDetails according to the settings of this attribute rule.
  *
  * @return displayable the <TT>boolean</TT> displayable state
  */
   public boolean getDisplayable()
   {
      return displayable;
   }

 /**
  * Returns the mandatory state of this AttributeRuleDetails according to the settings of this attribute rule.
  *
  * @return mandatory the <TT>boolean</TT> mandatory state
  */
   public boolean getMandatory()
   {
      return mandatory;
   }

 /**
  * Returns the newStatus for this AttributeRuleDetails.
  *
  * @return newStatus the <TT>String</TT> new status
  */
   public String getNewStatus()
   {
      return newStatus;
   }

 /**
  * Returns the updatable state of this AttributeRuleDetails according to the settings of this attribute rule.
  *
  * @return updatable the <TT>boolean</TT> updatable state
  */
   public boolean getUpdatable()
   {
      return updatable;
   }

 /**
  * Returns the userRole for this AttributeRuleDetails.
  *
  * @return userRole the <TT>String</TT> object role
  */
   public String getUserRole()
   {
      return userRole;
   }


   /* Setters */

 /**
  * Set the attribute name of this AttributeRuleDetails.
  *
  * @param attributeName the <TT>String</TT> name
  */
   public void setAttributeName(String attributeName)
   {
     if (attributeName == null)
     {
       throw new NullPointerException("Error: attributeName is null.");
     }
     // The name is trimmed and uppercased, so " my_attr " is stored as "MY_ATTR".
     this.attributeName = attributeName.trim().toUpperCase();
   }

 /**
  * Set the current status this AttributeRuleDetails.
  *
  * @param currentStatus the <TT>String</TT> current status
  */
   public void setCurrentStatus(String currentStatus)
   {
      // Unlike the name and role, a null status is allowed and kept as null.
      if (currentStatus != null)
      {
        currentStatus = currentStatus.trim().toUpperCase();
      }
      this.currentStatus = currentStatus;
   }

 /**
  * Set the displayable state of this AttributeRuleDetails.
  *
  * @param displayable the <TT>boolean</TT> displayable state
  */
   public void setDisplayable(boolean displayable)
   {
      this.displayable = displayable;
   }

 /**
  * Set the mandatory state of this AttributeRuleDetails.
  *
  * @param mandatory the <TT>boolean</TT> mandatory state
  */
   public void setMandatory(boolean mandatory)
   {
      this.mandatory = mandatory;
   }

 /**
  * Set the new status this AttributeRuleDetails.
  *
  * @param newStatus the <TT>String</TT> new status
  */
   public void setNewStatus(String newStatus)
   {
      // A null new status is kept as null. Any other value is trimmed and uppercased.
      if (newStatus != null)
      {
        newStatus = newStatus.trim().toUpperCase();
      }
      this.newStatus = newStatus;
   }

 /**
  * Set the updatable state of this AttributeRuleDetails.
  *
  * @param updatable the <TT>boolean</TT> updatable state
  */
   public void setUpdatable(boolean updatable)
   {
      this.updatable = updatable;
   }

 /**
  * Set the user role of this AttributeRuleDetails.
  * <p>Note: the userRole argument is normalized to uppercase.
  *
  * @param userRole the <TT>String</TT> role
  */
   public void setUserRole(String userRole)
   {
     if (userRole == null)
     {
       throw new NullPointerException("Error: user role is null.");
     }
     // For example, " dev " is stored as "DEV".
     this.userRole = userRole.trim().toUpperCase();
   }


   //Instance variables
   private String attributeName = "";
   /**
    * The name and role start as "" and the setters reject null, so neither is ever null.
    */
   private String userRole = "";
   private String currentStatus;
   private String newStatus;
   /**
    * These three flags have package access, so classes in this package can set them without the
    * setters. The defaults are displayable, updatable and not mandatory.
    */
   boolean displayable = true;
   boolean updatable = true;
   boolean mandatory = false;
}
