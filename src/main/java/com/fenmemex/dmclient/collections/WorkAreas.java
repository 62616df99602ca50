package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.WorkAreaAdmin;
import com.fenmemex.dmclient.objects.WorkAreaAdminDetails;
import com.fenmemex.dmclient.objects.WorkAreaAdminFilter;
import com.fenmemex.dmclient.objects.WorkAreaAdminUpdateDetails;

import java.util.List;

/**
 * Collection of work areas. Work areas can be removed either by object or by name, and get returns
 * null when no area has that name.
 */
public interface WorkAreas extends DimensionsObjectCollection
{
  /*
   * Add a new workarea object.
   */
  public WorkAreaAdmin add(WorkAreaAdminDetails details) throws DimensionsRuntimeException;

  /*
   * Remove an existing workarea object.
   */
  public WorkAreaAdminDetails remove(WorkAreaAdmin workArea) throws DimensionsRuntimeException;
  
  /*
   * Remove an existing workarea object.
   */
  public WorkAreaAdminDetails remove(String name) throws DimensionsRuntimeException; 

  /*
   * Gets a work area object.  Returns null if object not found
   */
  public WorkAreaAdmin get(String name) throws DimensionsRuntimeException;

  /*
   * List the work area objects.
   */
  public List<WorkAreaAdmin> list(WorkAreaAdminFilter filter) throws DimensionsRuntimeException;
  
  /*
   * Updates an existing workarea
   */
  WorkAreaAdmin update(WorkAreaAdminUpdateDetails workArea) throws DimensionsRuntimeException;
}
