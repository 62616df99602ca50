/*
 * Adds only a constructor; everything else is inherited from AdmUidObjectImpl.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A requirement.
 */
public class Requirement extends AdmUidObjectImpl
{
    public Requirement(AdmBaseId baseId)
    {
        super(baseId);
    }
}
