package solsario.adm.dimensions.objects.userattrs;

import solsario.adm.dimensions.objects.AdmUidObjectImpl;
import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A block of user-defined attributes (a multi-valued group of attributes).
 */
public class AttributeBlock extends AdmUidObjectImpl
{
    public AttributeBlock(AdmBaseId baseId)
    {
        super(baseId);
    }
}
