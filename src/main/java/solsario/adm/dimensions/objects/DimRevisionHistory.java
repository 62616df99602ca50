/*
 * Revision record without UID lookups, since it extends AdmObjectImpl rather than
 * AdmUidObjectImpl.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A revision history record.
 */
public class DimRevisionHistory extends AdmObjectImpl
{
    public DimRevisionHistory(AdmBaseId baseId)
    {
        super(baseId);
    }
}
