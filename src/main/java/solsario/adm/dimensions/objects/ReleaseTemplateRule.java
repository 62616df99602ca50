package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A rule of a release template.
 */
public class ReleaseTemplateRule extends AdmUidObjectImpl
{
    public ReleaseTemplateRule(AdmBaseId baseId)
    {
        super(baseId);
    }
}
