package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DeploymentAreaAdminUpdateDetails;
import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.DeploymentAreaAdmin;
import com.fenmemex.dmclient.objects.DeploymentAreaAdminDetails;
import com.fenmemex.dmclient.objects.DeploymentAreaAdminFilter;

import java.util.List;

/**
 * Collection of deployment areas. Each operation reports failure as DimensionsRuntimeException.
 * Areas can be removed either by object or by name.
 */
public interface DeploymentAreas extends DimensionsObjectCollection
{
  /*
   * Add a new deployment area. Returns new deployment area.
   */
  public DeploymentAreaAdmin add(DeploymentAreaAdminDetails details) throws DimensionsRuntimeException;

  /*
   * Remove existing deployment area.  Returns removed deployment area
   */
  public DeploymentAreaAdminDetails remove(DeploymentAreaAdmin da) throws DimensionsRuntimeException;
  
  /*
   * Remove existing deployment area.  Returns removed deployment area
   */
  public DeploymentAreaAdminDetails remove(String name) throws DimensionsRuntimeException;

  /*
   * Get existing deployment area.  
   */
  public DeploymentAreaAdmin get(String name) throws DimensionsRuntimeException;

  /*
   * Retrieve a list of deployment areas matching the filter
   */
  public List<DeploymentAreaAdmin> list(DeploymentAreaAdminFilter filter) throws DimensionsRuntimeException;

  /*
   * Update a deployment area object.  Returns updated object.
   */
  public DeploymentAreaAdmin update(DeploymentAreaAdminUpdateDetails updateDetails) throws DimensionsRuntimeException;  

}
