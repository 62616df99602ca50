package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;
import com.fenmemex.dmclient.objects.Role;
import com.fenmemex.dmclient.objects.RoleDetails;

/**
 * Collection of the roles defined in the database. Roles can be removed by object or by name.
 */
public interface Roles
{
  public Role get(String roleId) throws DimensionsRuntimeException;
  public Role add(RoleDetails roleDetails) throws DimensionsRuntimeException;
  public DimensionsObjectDetails remove(String name) throws DimensionsRuntimeException;
  public RoleDetails remove(Role role) throws DimensionsRuntimeException;
}
