/*
 * Forwards the AdmBaseId to AdmUidObjectImpl and is one of the TypeUtils numbered classes.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A group of streams.
 */
public class StreamGroup extends AdmUidObjectImpl
{
    public StreamGroup(AdmBaseId baseId)
    {
        super(baseId);
    }
}
