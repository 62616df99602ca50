/*
 * Provides five shared format-type instances, each holding a fixed uppercase code that toString
 * returns. getInstance maps a code string to one of these instances, so callers can compare types
 * by reference.
 */
package com.fenmemex.dmclient.objects;

/**
 * Class to specify the type for a file format.
 */
public class FileFormatType
{
   /**
    * ASCII type.
    */
   public static final FileFormatType ASCII = new FileFormatType("ASCII");
   /**
    * Binary type.
    */
   public static final FileFormatType BINARY = new FileFormatType("BINARY");
   /**
    * VMS type.
    */
   public static final FileFormatType VMS = new FileFormatType("VMS");
   /**
    * Machintosh type.
    */
   public static final FileFormatType MACHINTOSH = new FileFormatType("MAC");
   /**
    * Windows type.
    */
   public static final FileFormatType WINDOWS = new FileFormatType("WINDOWS");
   
   // *************************** Implementation *****************************
   
   private String formatType;

   private FileFormatType(String formatType)
   {
      this.formatType = formatType;
   }

   /**
    * A null formatType throws NullPointerException at toUpperCase. The match ignores case, so
    * "mac" becomes "MAC" and returns MACHINTOSH, while "MACHINTOSH" itself does not match.
    */
   public static FileFormatType getInstance(String formatType)
   {
      formatType = formatType.toUpperCase();
      
      if (FileFormatType.ASCII.toString().equals(formatType))
      {
         return FileFormatType.ASCII;
      }
      else if (FileFormatType.VMS.toString().equals(formatType))
      {
         return FileFormatType.VMS;
      }
      else if (FileFormatType.MACHINTOSH.toString().equals(formatType))
      {
         return FileFormatType.MACHINTOSH;
      }
      else if (FileFormatType.WINDOWS.toString().equals(formatType))
      {
         return FileFormatType.WINDOWS;
      }
      // Both "BINARY" and any unmatched code, such as "TEXT", reach this fallback, which is why
      // BINARY needs no test of its own.
      return FileFormatType.BINARY;
   }

   /**
    * @return the name of the format type.
    */
   public String toString()
   {
      return formatType;
   }
}
