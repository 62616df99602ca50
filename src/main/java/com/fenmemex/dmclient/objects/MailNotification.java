package com.fenmemex.dmclient.objects;

/**
 * The mail notification of a lifecycle.
 */
public interface MailNotification
{
}
