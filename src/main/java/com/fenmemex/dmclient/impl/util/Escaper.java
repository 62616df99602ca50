package com.fenmemex.dmclient.impl.util;

import java.util.List;

import solsario.adm.dimensions.util.Encoding;

/**
 *  Class for static methods to escape embedded characters in fully qualified object ids and searches not to
 * be confused with the delimiters '@' '-' and ':'.
 *
 */
public class Escaper
{
   /**
    * @return  Default escape character = '|'
    */
   public static final char getDefaultEscapeChar()
   {
      // The returned value is the same character that escape(String) and unescape(String) use.
      return Escaper.ESCAPE_CHAR;
   };
   
   /**
    * escape string with default escape char
    */
   public static final String escape(String str)
   {
      return escape(str, Escaper.ESCAPE_CHAR);
   }

   /**
    * escape string with given escape char
    */   
   public static final String escape(String str, char escapeChar)
   {
      // Null or empty input is returned as the same reference, so callers must still handle null.
      if (str == null || str.length() == 0)
      {
         return str;
      }
      // The initial size is only a hint: each escape character in the input adds one more, so the
      // buffer may grow.
      StringBuffer buf = new StringBuffer(str.length());
      for (int i = 0; i < str.length(); i++)
      {
         char ch = str.charAt(i);
         // Only the escape character itself is doubled, and all other characters are copied
         // unchanged. For example "a|b" becomes "a||b".
         if (ch == escapeChar)
         {
            buf.append(escapeChar);
         }
         buf.append(ch);
      }
      return buf.toString();
   }
   
   /**
    * unescape string with default escape char
    */   
   public static final String unescape(String str)
   {
      return unescape(str, Escaper.ESCAPE_CHAR);
   }
   
   /**
    * unescape string with given escape char
    */   
   public static final String unescape(String str, char escapeChar)
   {
      if (str == null || str.length() == 0)
      {
         return str;
      }
      StringBuffer buf = new StringBuffer(str.length());
      // True while the last character read was an unpaired escape character.
      boolean escaped = false;
      for (int i = 0; i < str.length(); i++)
      {
         char ch = str.charAt(i);
         if (ch == escapeChar)
         {
            // The second of a pair emits one escape character, so "a||b" becomes "a|b". A lone
            // escape character is dropped, so "a|b" becomes "ab" and "|||" becomes "|".
            if (escaped)
            {
               buf.append(escapeChar);
            }
            escaped = !escaped;
         }
         else
         {
            buf.append(ch);
            // Any ordinary character ends a pending escape.
            escaped = false;
         }
      }
      return buf.toString();
   }

   /**
    * Take a list of strings and create a csv delimited and escaped string
    */   
   public static final String makeSpec(List objectIds)
   {
      String component = null;
      String ret = "";
      // A null list throws NullPointerException here. An empty list gives "".
      for (int i = 0; i < objectIds.size(); i++)
      {
         if (i > 0)
         {
            // The comma goes before every element except the first, so n elements give n-1 commas.
            ret += ",";
         }
         // Elements must be Strings, or this cast throws ClassCastException.
         component = (String) objectIds.get(i);
         if (component == null)
         {
            // A null element is written the same as an empty string, so the two cannot be told
            // apart in the spec.
            component = "";
         }
         // Each component is escaped by Encoding.escapeSpec, not by escape() above.
         ret += Encoding.escapeSpec(component);
      }
      return ret;
   }

   /**
    * Take an array of objects and create a csv delimited and escaped string
    */   
   public static final String makeSpec(Object[] objectIds)
   {
      String component = null;
      String ret = "";
      for (int i = 0; i < objectIds.length; i++)
      {
         if (i > 0)
         {
            ret += ",";
         }
         // Unlike the List overload, any object is accepted through its toString().
         component = objectIds[i] != null ? objectIds[i].toString() : null;
         if (component == null)
         {
            component = "";
         }
         ret += Encoding.escapeSpec(component);
      }
      return ret;
   }

   /**
    * Take as input a csv delimited string and return a list of strings
    */
   public static final List parseSpec(String spec)
   {
      // Meant to read specs built by makeSpec.
      List components = Encoding.parseSpecList(spec);
      return components;
   }

//private
   private static final char ESCAPE_CHAR = '|';
   
//Test
   public static final void main(String[] args)
   {
      if (args.length > 0)
      {
         String spec = makeSpec(args);
         System.out.print("'" + spec + "'" + "\t\t\t" + "'");
         List c = parseSpec(spec);
         for (int i=0; i<c.size(); i++)
         {
            System.out.print("'" + c.get(i) + "'" + "\t");
         }
         System.out.println();
      }
      // These samples contain ':', '@' and ',' so the output shows whether each round trip through
      // makeSpec and parseSpec keeps the components.
      String spec = makeSpec(new Object[]{"RAISED", "APPROVED"});
      System.out.print("'" + spec + "'" + "\t\t\t" + "'");
      List c = parseSpec(spec);
      for (int i=0; i<c.size(); i++)
      {
         System.out.print("'" + c.get(i) + "'" + "\t");
      }
      System.out.println();
      spec = makeSpec(new Object[]{"RAISED:sss", "APP:ROVED"});
      System.out.print("'" + spec + "'" + "\t\t\t" + "'");
      c = parseSpec(spec);
      for (int i=0; i<c.size(); i++)
      {
         System.out.print("'" + c.get(i) + "'" + "\t");
      }
      System.out.println();
      spec = makeSpec(new Object[]{"RAISED@sss", "APP@ROVED"});
      System.out.print("'" + spec + "'" + "\t\t\t" + "'");
      c = parseSpec(spec);
      for (int i=0; i<c.size(); i++)
      {
         System.out.print("'" + c.get(i) + "'" + "\t");
      }
      System.out.println();
      spec = makeSpec(new Object[]{"RAISED@,sss", "APP@ROVE,D"});
      System.out.print("'" + spec + "'" + "\t\t\t" + "'");
      c = parseSpec(spec);
      for (int i=0; i<c.size(); i++)
      {
         System.out.print("'" + c.get(i) + "'" + "\t");
      }
      System.out.println();
   }

   /**
    * Take as input an array of object ids and return a string of quoted,
    * comma terminated ids
    */
   public static String makeRequestList(String[] requestIds)
   {
       String chdocs = "";
       // A null array gives "".
       if (requestIds != null) {
         for(int i = 0; i < requestIds.length; i++)
          {
              // Every id is quoted and followed by a comma, including the last. {"A","B"} gives
              // "A","B", in quotes, and each id is inserted unchanged.
              chdocs = chdocs + "\"" + requestIds[i] + "\",";
          }
       }
       return chdocs;
   }
}
