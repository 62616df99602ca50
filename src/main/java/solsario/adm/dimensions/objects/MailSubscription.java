/*
 * Passes its AdmBaseId to AdmUidObjectImpl unchanged and declares nothing beyond that constructor.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A mail subscription.
 */
public class MailSubscription extends AdmUidObjectImpl
{
    public MailSubscription(AdmBaseId baseId)
    {
        super(baseId);
    }
}
