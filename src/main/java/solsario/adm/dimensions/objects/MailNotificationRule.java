/*
 * Passes its AdmBaseId to AdmUidObjectImpl; TypeUtils lists it, so its server class number
 * resolves here.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A mail notification rule.
 */
public class MailNotificationRule extends AdmUidObjectImpl
{
    public MailNotificationRule(AdmBaseId baseId)
    {
        super(baseId);
    }
}
