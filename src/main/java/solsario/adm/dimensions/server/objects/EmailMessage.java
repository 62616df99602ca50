/*
 * Carries a message's parts from whoever builds it to whatever sends it. Recipients, subject and
 * body are fixed by the constructor and stored as given, with no checks or copies. The content
 * type is the only value set afterwards.
 */
package solsario.adm.dimensions.server.objects;

/**
 * A mail message to be sent by the server: recipients, subject, body and the
 * content type of the body.
 */
public class EmailMessage
{
    private final Object m_toRecipients;
    private final Object m_ccRecipients;
    private final Object m_bccRecipients;
    private final Object m_subject;
    private final Object m_messageData;
    /**
     * The constructor leaves this null, so getContentType returns null until setContentType is
     * called.
     */
    private com.fenmemex.dmclient.objects.Type m_contentType;

    public EmailMessage(Object toRecipients, Object ccRecipients, Object bccRecipients, Object subject, Object messageData)
    {
        m_toRecipients = toRecipients;
        m_ccRecipients = ccRecipients;
        m_bccRecipients = bccRecipients;
        m_subject = subject;
        m_messageData = messageData;
    }

    public Object getToRecipients() { return m_toRecipients; }

    public Object getCcRecipients() { return m_ccRecipients; }

    public Object getBccRecipients() { return m_bccRecipients; }

    public Object getSubject() { return m_subject; }

    public Object getMessageData() { return m_messageData; }

    public com.fenmemex.dmclient.objects.Type getContentType() { return m_contentType; }

    public void setContentType(com.fenmemex.dmclient.objects.Type contentType) { m_contentType = contentType; }
}
