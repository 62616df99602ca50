package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A user-defined attribute as defined for one type.
 * Made without an id it only holds attribute values set by the client.
 */
public class LocalAttributeDefinition extends AdmUidObjectImpl
{
    public LocalAttributeDefinition() { }

    public LocalAttributeDefinition(AdmBaseId baseId)
    {
        super(baseId);
    }
}
