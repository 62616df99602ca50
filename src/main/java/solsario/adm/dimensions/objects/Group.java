/*
 * Adds no behaviour to AdmUidObjectImpl; TypeUtils.getClassFromInt can return this class for its
 * server number.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A group of users.
 */
public class Group extends AdmUidObjectImpl
{
    public Group(AdmBaseId baseId)
    {
        super(baseId);
    }
}
