/*
 * Adds no members, so equality rests on the class and id alone.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A browse template.
 */
public class BrowseTemplate extends AdmUidObjectImpl
{
    public BrowseTemplate(AdmBaseId baseId)
    {
        super(baseId);
    }
}
