package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.api.PreservationPolicy;
import com.fenmemex.dmclient.api.PreservationPolicyDetails;

/**
 * Policies are keyed by product: get takes a product name and may return null when that product
 * has no policy.
 */
public interface PreservationPolicies extends DimensionsObjectCollection
{
  /**
   * 
   *Adds a new preservation policy and returns new preservation policy. 
   *
   */
  public PreservationPolicy add(PreservationPolicyDetails policy) throws DimensionsRuntimeException;
  
  /**
   * Removes a preservation policy and returns its details.
   *
   */
  public PreservationPolicyDetails remove(PreservationPolicy policy) throws DimensionsRuntimeException; 


  /**
   * Returns a policy for a specified product or null.
   * 
   */
  public PreservationPolicy get(String productName) throws DimensionsRuntimeException;   
}
