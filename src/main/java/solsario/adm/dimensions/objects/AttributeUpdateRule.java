package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A rule restricting the update of a user-defined attribute in a lifecycle state.
 */
public class AttributeUpdateRule extends AdmUidObjectImpl
{
    public AttributeUpdateRule(AdmBaseId baseId)
    {
        super(baseId);
    }
}
