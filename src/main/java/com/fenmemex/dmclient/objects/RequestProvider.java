package com.fenmemex.dmclient.objects;

/**
 * A request provider, as the object factory gives it for an object.
 */
public interface RequestProvider
{
   /**
    * Returns the value of the named attribute.
    */
   public String getAttributeValue(String attrName);

   public String getName();
   public String getShortName();
   public long getUID();
}
