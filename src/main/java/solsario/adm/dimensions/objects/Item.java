package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.exception.AdmObjectException;

/**
 * An item.
 */
public class Item extends AdmUidObjectImpl
{
    public Item(AdmBaseId baseId)
    {
        super(baseId);
    }

    /**
     * @return the full specification of the item ({@code PRODUCT:ID.VARIANT-TYPE;REVISION}),
     *         or its display id when the specification cannot be obtained.
     */
    public String getAdmGlobalSpec()
    {
        try {
            return getAdmSpec().getSpec();
        } catch (AdmObjectException e) {
            return getDisplayId();
        }
    }
}
