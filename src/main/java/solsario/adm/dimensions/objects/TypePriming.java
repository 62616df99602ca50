package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A priming relationship between two types.
 */
public class TypePriming extends AdmUidObjectImpl
{
    public TypePriming(AdmBaseId baseId)
    {
        super(baseId);
    }
}
