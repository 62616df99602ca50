package solsario.adm.dimensions.objects.core;

/**
 * Identifies an ADM object by its numeric UID and class. The twin is usually
 * the {@link AdmSpec} of the same object.
 */
public class AdmUid extends AdmTwinId
{
    private long m_uid;

    public AdmUid() { }

    public AdmUid(long uid, Class<?> objType)
    {
        this(uid, objType, null);
    }

    /**
     * @param uid     the object UID
     * @param objType the class of the object
     * @param scope   the id of the object the UID is scoped in, or null
     */
    public AdmUid(long uid, Class<?> objType, AdmBaseId scope)
    {
        super(objType, scope);
        m_uid = uid;
    }

    public long getUid() { return m_uid; }

    public void setUid(long uid) { m_uid = uid; }

    public void setObjType(Class<?> objType) { m_objType = objType; }

    /**
     * Two UIDs are equal when the numbers and the classes are equal. A UID is
     * unique within its class, so the scope and the twin do not count.
     */
    public boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdmUid)) {
            return false;
        }
        AdmUid that = (AdmUid) other;
        return m_uid == that.m_uid && AdmSpec.eq(getObjType(), that.getObjType());
    }

    public int hashCode()
    {
        int ret = 37;
        ret = 17 * ret + (int) (m_uid ^ (m_uid >>> 32));
        ret = 17 * ret + (getObjType() == null ? 0 : getObjType().hashCode());
        return ret;
    }

    public String toString()
    {
        return (getTwin() != null ? getTwin().toString() : String.valueOf(m_uid));
    }
}
