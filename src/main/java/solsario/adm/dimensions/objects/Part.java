/*
 * TypeUtils gives this class the PART command qualifier and the message name "part".
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A design part.
 */
public class Part extends AdmUidObjectImpl
{
    public Part(AdmBaseId baseId)
    {
        super(baseId);
    }
}
