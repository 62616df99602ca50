/*
 * Adds no state; identity, equality and UID lookup all come from AdmUidObjectImpl.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A baseline code.
 */
public class BaselineCode extends AdmUidObjectImpl
{
    public BaselineCode(AdmBaseId baseId)
    {
        super(baseId);
    }
}
