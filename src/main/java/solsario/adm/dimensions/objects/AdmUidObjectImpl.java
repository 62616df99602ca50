package solsario.adm.dimensions.objects;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmAttrNames;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.objects.core.AdmUidObject;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;

/**
 * Base of the client-side ADM objects that have a UID.
 */
public class AdmUidObjectImpl extends AdmObjectImpl implements AdmUidObject
{
    public AdmUidObjectImpl() { }

    public AdmUidObjectImpl(AdmBaseId baseId)
    {
        super(baseId);
    }

    protected AdmUidObjectImpl(String spec)
    {
        super(spec);
    }

    /**
     * @return the UID of the id when it is one, else the UID attribute (a
     *         number or an AdmUid), queried from the server when it is not held yet.
     */
    public long getUid() throws AdmObjectException
    {
        AdmBaseId baseId = getAdmBaseId();
        if (baseId instanceof AdmUid) {
            return ((AdmUid) baseId).getUid();
        }
        Object uid = getAttrValue(AdmAttrNames.ADM_UID);
        if (uid == null) {
            try {
                uid = AdmCmd.getAttributeValue(this, AdmAttrNames.ADM_UID);
            } catch (AdmObjectException e) {
                throw e;
            } catch (AdmException e) {
                throw new AdmObjectException(e.getMessage(), e);
            }
        }
        if (uid instanceof AdmUid) {
            return ((AdmUid) uid).getUid();
        }
        if (!(uid instanceof Number)) {
            throw new AdmObjectException("Error: the UID of object " + getDisplayId() + " is not known");
        }
        return ((Number) uid).longValue();
    }

    /**
     * @return the id when it is a UID, else a UID id of this object's class.
     */
    public AdmUid getAdmUid() throws AdmObjectException
    {
        AdmBaseId baseId = getAdmBaseId();
        if (baseId instanceof AdmUid) {
            return (AdmUid) baseId;
        }
        AdmUid uid = new AdmUid(getUid(), getObjType(), baseId.getScope());
        uid.setTwin(baseId);
        return uid;
    }
}
