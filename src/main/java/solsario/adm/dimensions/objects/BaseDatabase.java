package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * The base database (repository) the session is logged in to.
 */
public class BaseDatabase extends AdmUidObjectImpl
{
    public BaseDatabase(AdmBaseId baseId)
    {
        super(baseId);
    }
}
