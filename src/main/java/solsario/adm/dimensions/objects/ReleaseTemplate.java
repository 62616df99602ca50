/*
 * Forwards its AdmBaseId to AdmUidObjectImpl; TypeUtils.getClassFromInt can resolve a server
 * number to it.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A release template.
 */
public class ReleaseTemplate extends AdmUidObjectImpl
{
    public ReleaseTemplate(AdmBaseId baseId)
    {
        super(baseId);
    }
}
