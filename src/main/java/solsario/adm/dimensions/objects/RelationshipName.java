package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * The name of an item relationship.
 */
public class RelationshipName extends AdmUidObjectImpl
{
    public RelationshipName(AdmBaseId baseId)
    {
        super(baseId);
    }

    /**
     * @param spec the specification (name) of the object
     */
    public RelationshipName(String spec)
    {
        super(spec);
    }
}
