/*
 * Holds a lifecycle by its AdmBaseId; TypeUtils keeps it in its numbered-class table.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A lifecycle.
 */
public class LifeCycle extends AdmUidObjectImpl
{
    public LifeCycle(AdmBaseId baseId)
    {
        super(baseId);
    }
}
