/*
 * Named "Release" in TypeUtils messages, because getClassQualifier returns null for it.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A release.
 */
public class Release extends AdmUidObjectImpl
{
    public Release(AdmBaseId baseId)
    {
        super(baseId);
    }
}
