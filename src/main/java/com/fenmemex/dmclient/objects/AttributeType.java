package com.fenmemex.dmclient.objects;

/**
 * Type specifying the type of an attribute definition.
 */
public final class AttributeType
{
   /**
    * Single-line short text
    */
   public static final AttributeType SFSV = new AttributeType(1);
   /**
    * Multi-line long text
    */
   public static final AttributeType SFMV = new AttributeType(2);
   
   // **************************** Implementation *****************************/
   private final int attrType;
   /**
    * The constructor is private, so only SFSV (1) and SFMV (2) exist.
    */
   private AttributeType(int attrType)
   {
      this.attrType = attrType;
   }
   public final String toString()
   {
      switch (this.attrType)
      {
         case 1: 
            return "SFSV";
         case 2: 
            return "SFMV";
         // Only reached for a code other than 1 or 2, which the private constructor never
         // receives.
         default: 
            return "SFMV";
      }
   }
}
