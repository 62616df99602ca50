package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * An item to item relationship type.
 */
public class ItemRelationshipType extends AdmUidObjectImpl
{
    public ItemRelationshipType(AdmBaseId baseId)
    {
        super(baseId);
    }
}
