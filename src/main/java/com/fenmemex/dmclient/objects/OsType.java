package com.fenmemex.dmclient.objects;

/**
 * Class to specify the OsType for a library.
 */
public class OsType
{
   /**
    * UNIX based.
    */
   public static final OsType UNIX = new OsType("UNIX");
   /**
    * Windows based.
    */
   public static final OsType WINDOWS = new OsType("WIN");
   /**
    * VMS based. 
    */
   public static final OsType VMS = new OsType("VMS");
   /**
    * VME based.
    */
   public static final OsType VME = new OsType("VME");
   
   // ********************* Implementation ***********************************
      
   private String osType;
   
   /**
    * The constructor is private, so only the four constants exist.
    */
   private OsType(String osType)
   {
      this.osType = osType;
   }
   
   public String toString()
   {
      // Returns the stored code, for example "WIN" for WINDOWS.
      return osType;
   } 

}
