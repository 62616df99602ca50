/*
 * Only a constructor that forwards the AdmBaseId; all behaviour comes from AdmUidObjectImpl.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A product.
 */
public class Product extends AdmUidObjectImpl
{
    public Product(AdmBaseId baseId)
    {
        super(baseId);
    }
}
