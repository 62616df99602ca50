/*
 * Wraps an AdmBaseId; TypeUtils.getClassName yields "ProfileDefinition" because no command
 * qualifier applies to it.
 */
package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A user interface profile.
 */
public class ProfileDefinition extends AdmUidObjectImpl
{
    public ProfileDefinition(AdmBaseId baseId)
    {
        super(baseId);
    }
}
