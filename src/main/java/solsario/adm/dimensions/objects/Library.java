/*
 * Has one constructor, which hands the given AdmBaseId to AdmUidObjectImpl unchanged.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An item library.
 */
public class Library extends AdmUidObjectImpl
{
    public Library(AdmBaseId baseId)
    {
        super(baseId);
    }
}
