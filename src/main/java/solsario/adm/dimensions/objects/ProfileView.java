package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.objects.core.AdmBaseId;

/**
 * A view of a user interface profile.
 */
public class ProfileView extends AdmUidObjectImpl
{
    public ProfileView(AdmBaseId baseId)
    {
        super(baseId);
    }
}
