package com.fenmemex.dmclient.api;

public interface DimensionsMailMessage {
    com.fenmemex.dmclient.objects.Type getContentType();
    Object getMessageData();
    Object getSubject();
    Object getBccRecipients();
    Object getCcRecipients();
    Object getToRecipients();
}
