/*
 * Unlike RelationshipName, has no String spec constructor, only one taking an AdmBaseId.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A relationship type.
 */
public class RelationshipType extends AdmUidObjectImpl
{
    public RelationshipType(AdmBaseId baseId)
    {
        super(baseId);
    }
}
