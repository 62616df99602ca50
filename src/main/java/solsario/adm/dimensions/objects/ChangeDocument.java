/*
 * Request object; it equals another ChangeDocument only when both have equal, non-null ids.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A request (change document).
 */
public class ChangeDocument extends AdmUidObjectImpl
{
    public ChangeDocument(AdmBaseId baseId)
    {
        super(baseId);
    }
}
