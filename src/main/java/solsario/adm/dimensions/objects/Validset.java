/*
 * Constructed from an AdmBaseId; TypeUtils names it "Validset" in messages.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A valid set.
 */
public class Validset extends AdmUidObjectImpl
{
    public Validset(AdmBaseId baseId)
    {
        super(baseId);
    }
}
