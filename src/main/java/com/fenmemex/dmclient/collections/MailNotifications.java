package com.fenmemex.dmclient.collections;

import com.fenmemex.dmclient.api.DimensionsRuntimeException;
import com.fenmemex.dmclient.objects.MailNotification;

/**
 * Notifications are looked up per life cycle, by the life cycle's name rather than by a rule name.
 */
public interface MailNotifications extends DimensionsObjectCollection
{
  /*
   * Gets a Mail notification object for the specified life cycle
   */
  public MailNotification get(String lifeCycleName) throws DimensionsRuntimeException;
}
