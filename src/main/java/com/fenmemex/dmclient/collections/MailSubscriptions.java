package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.MailSubscription;
import com.fenmemex.dmclient.objects.MailSubscriptionDetails;

public interface MailSubscriptions extends DimensionsObjectCollection
{
  /**
   * Subscriber type codes are strings, not numbers. The details passed to add must carry one of
   * these two values as the subscriber type.
   */
  public static final String USER_TYPE = "256";
  public static final String GROUP_TYPE = "13";

  /*
   * Gets a Mail subscription object for the specified subscription name
   */
  public MailSubscription get(String subName) throws DimensionsRuntimeException;

  /*
   * adds a mail subscription for either a group or a user. 
   * It takes MailSubscriptionDetails object as param contains  
   *   - details about mail notification rule, 
   *   - name of subscriber (user or a group name)
   *   - type of subscriber (one of USER_TYPE or GROUP_TYPE) 
   */
  public MailSubscription add(MailSubscriptionDetails details) throws DimensionsRuntimeException;

  /*
   * Removes a mail subscription and returns its MailSubscriptionDetails.
   */
  public MailSubscriptionDetails remove(MailSubscription details) throws DimensionsRuntimeException;
}
