package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A relationship between two objects.
 */
public class Relationship extends AdmObjectImpl
{
    public Relationship(AdmBaseId baseId)
    {
        super(baseId);
    }
}
