/*
 * Customer object; getId drops a single leading scope from a specification id.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A customer.
 */
public class Customer extends AdmUidObjectImpl
{
    public Customer(AdmBaseId baseId)
    {
        super(baseId);
    }
}
