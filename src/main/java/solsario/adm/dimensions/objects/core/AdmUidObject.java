package solsario.adm.dimensions.objects.core;

import solsario.adm.exception.AdmObjectException;

/**
 * An ADM object that has a UID.
 */
public interface AdmUidObject extends AdmObject
{
    long getUid() throws AdmObjectException;

    AdmUid getAdmUid() throws AdmObjectException;
}
