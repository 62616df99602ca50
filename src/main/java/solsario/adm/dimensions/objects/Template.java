/*
 * Only forwards its AdmBaseId; TypeUtils can map a server class number to this class.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A baseline template.
 */
public class Template extends AdmUidObjectImpl
{
    public Template(AdmBaseId baseId)
    {
        super(baseId);
    }
}
