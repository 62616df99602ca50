package com.fenmemex.dmclient.api;

public interface BaseRequest extends DimensionsArObject {

  /**
   * Catalog numbers used with getCatalog and moveToCatalog.
   */
  int PRIMARY_CATALOG   = 1;
  int SECONDARY_CATALOG = 2;

  /**
   * @return specifies the requests catalog within the database
   */
  int getCatalog();

  BaseRequest moveToCatalog(int newCatalog);
}
