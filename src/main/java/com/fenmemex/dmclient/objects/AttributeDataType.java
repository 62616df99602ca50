package com.fenmemex.dmclient.objects;

import java.util.Date;

/**
 * Type specifying the data type of an attribute definition. 
 */
public class AttributeDataType
{
   /**
    * Char data type of the attribute definition.
    */
   public final static AttributeDataType CHAR = new AttributeDataType(String.class);
   
   /**
    * Date data type of the attribute definition.
    */
   public final static AttributeDataType DATE = new AttributeDataType(Date.class);
   
   /**
    * Integer data type of the attribute definition.
    */
   public final static AttributeDataType INTEGER = new AttributeDataType(Integer.class);
   
   /**
    * Number data type of the attribute definition.
    */
   public final static AttributeDataType NUMBER = new AttributeDataType(Number.class);
   
   // **************************** Implementation *****************************
   
   private Class attrDataType;
   
   /**
    * The constructor is private, so only the four constants exist and they can be compared by
    * identity.
    */
   private AttributeDataType(Class attrDataType)
   {
      this.attrDataType = attrDataType;      
   }
   
   private static final String CHAR_STR = "Char";   
   private static final String NUMBER_STR = "Number";
   private static final String INTEGER_STR = "Integer";
   private static final String DATE_STR = "Date";
   
   /**
    * Returns the data type of the attribute definition as a string.
    * 
    * @return The name of the data type as a string.
    */
   public String toString()
   {
      // Each test is an exact class match, so the order of these checks does not matter.
      if (String.class.equals(attrDataType))
      {
         return CHAR_STR;
      }
      
      if (Number.class.equals(attrDataType))
      {
         return NUMBER_STR;
      }
      
      if (Integer.class.equals(attrDataType))
      {
         return INTEGER_STR;
      }
      
      if (Date.class.equals(attrDataType))
      {
         return DATE_STR;
      }
      // Any other class is reported as Char. None of the four constants reaches this line.
      return CHAR_STR;
   }
}
