package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * The mapping of an attribute between a type and the type it primes.
 */
public class PrimedAttributeMapping extends AdmUidObjectImpl
{
    public PrimedAttributeMapping(AdmBaseId baseId)
    {
        super(baseId);
    }
}
