/*
 * Directory object; getAdmUid returns a UID id carrying the original id as its twin.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A repository directory.
 */
public class DimDirectory extends AdmUidObjectImpl
{
    public DimDirectory(AdmBaseId baseId)
    {
        super(baseId);
    }
}
