/*
 * Format object whose attribute values and definitions stay empty until set.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An item format.
 */
public class Format extends AdmUidObjectImpl
{
    public Format(AdmBaseId baseId)
    {
        super(baseId);
    }
}
