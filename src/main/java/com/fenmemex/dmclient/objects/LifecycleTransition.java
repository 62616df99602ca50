package com.fenmemex.dmclient.objects;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;

import java.util.List;

/**
 * A transition of a lifecycle from one state to another, with the roles that may make it.
 */
public interface LifecycleTransition extends DimensionsObject
{
   public List getTransitionRoles() throws DimensionsRuntimeException;
   public String getFromState() throws DimensionsRuntimeException;
   public String getToState() throws DimensionsRuntimeException;
   public boolean getNormal() throws DimensionsRuntimeException;

   /**
    * Adds a role to the transition; optional and pending set how the role takes part.
    */
   public void addRole(String roleName, boolean optional, boolean pending) throws DimensionsRuntimeException;

   public void removeRole(String roleName) throws DimensionsRuntimeException;
   public void updateRole(String roleName, boolean optional, boolean pending)
         throws DimensionsRuntimeException;
}
