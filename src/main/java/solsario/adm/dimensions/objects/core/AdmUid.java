package solsario.adm.dimensions.objects.core;

/**
 * Identifies an ADM object by its numeric UID and class.
 */
public class AdmUid implements AdmBaseId, AdmTwin
{
    private long m_uid;
    private Class m_objType;
    private AdmBaseId m_scope;
    private Object m_twin;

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
        m_uid = uid;
        m_objType = objType;
        m_scope = scope;
    }

    public long getUid() { return m_uid; }

    public void setUid(long uid) { m_uid = uid; }

    public void setObjType(Class<?> objType) { m_objType = objType; }

    public Class getObjType() { return m_objType; }

    public AdmBaseId getScope() { return m_scope; }

    /**
     * The twin is usually the {@link AdmSpec} of the same object.
     */
    public void setTwin(Object twin) { m_twin = twin; }

    public Object getTwin() { return m_twin; }

    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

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
        return m_uid == that.m_uid && AdmSpec.eq(m_objType, that.m_objType);
    }

    public int hashCode()
    {
        int ret = 37;
        ret = 17 * ret + (int) (m_uid ^ (m_uid >>> 32));
        ret = 17 * ret + (m_objType == null ? 0 : m_objType.hashCode());
        return ret;
    }

    public String toString()
    {
        return (m_twin != null ? m_twin.toString() : String.valueOf(m_uid));
    }
}
