package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.Type;

/**
 * An e-mail message sent through the object factory's sendEmail: recipients, subject, content type
 * and message data.
 */
public interface DimensionsMailMessage {
    Type getContentType();
    Object getMessageData();
    Object getSubject();
    Object getBccRecipients();
    Object getCcRecipients();
    Object getToRecipients();
}
