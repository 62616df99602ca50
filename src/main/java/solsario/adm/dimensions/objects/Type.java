package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An object type (the ADM object; the API type of the same name wraps it).
 */
public class Type extends AdmUidObjectImpl
{
    public Type(AdmBaseId baseId)
    {
        super(baseId);
    }
}
