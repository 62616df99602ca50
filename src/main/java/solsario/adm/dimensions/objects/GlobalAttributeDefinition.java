/*
 * Global attribute definition object; with a null id, getAdmBaseId builds one from the UID or id
 * attributes held.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A global user-defined attribute definition.
 */
public class GlobalAttributeDefinition extends AdmUidObjectImpl
{
    public GlobalAttributeDefinition(AdmBaseId baseId)
    {
        super(baseId);
    }
}
