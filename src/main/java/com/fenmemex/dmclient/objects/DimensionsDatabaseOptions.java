package com.fenmemex.dmclient.objects;

/**
 * Options of the Dimensions database, as the database admin gives them.
 */
public interface DimensionsDatabaseOptions
{
   /**
    * Returns the project and stream options; forceQuery reads them from the server instead of the
    * cache.
    */
   public int getProjectStreamOptions(Boolean forceQuery);

   public int getProjectStreamOptions(boolean forceQuery);
   public void setProjectStreamOptions(int options);
}
