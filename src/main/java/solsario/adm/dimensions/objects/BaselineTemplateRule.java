package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A rule of a baseline template.
 */
public class BaselineTemplateRule extends AdmUidObjectImpl
{
    public BaselineTemplateRule(AdmBaseId baseId)
    {
        super(baseId);
    }
}
