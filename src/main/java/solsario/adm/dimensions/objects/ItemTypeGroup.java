/*
 * Wraps an AdmBaseId in AdmUidObjectImpl through its one constructor, adding no further behaviour.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An item type group.
 */
public class ItemTypeGroup extends AdmUidObjectImpl
{
    public ItemTypeGroup(AdmBaseId baseId)
    {
        super(baseId);
    }
}
