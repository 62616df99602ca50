package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * The assignment of a lifecycle and templates to a type.
 */
public class LCBTDPLAssignment extends AdmUidObjectImpl
{
    public LCBTDPLAssignment(AdmBaseId baseId)
    {
        super(baseId);
    }
}
