package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A valid relationship between two types.
 */
public class ValidCMRelationship extends AdmUidObjectImpl
{
    public ValidCMRelationship(AdmBaseId baseId)
    {
        super(baseId);
    }
}
