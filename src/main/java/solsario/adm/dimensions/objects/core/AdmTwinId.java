package solsario.adm.dimensions.objects.core;

/**
 * What the simple ids ({@link AdmSpec}, {@link AdmUid}) share: the class of
 * the object, the scope and the twin naming the same object another way.
 */
abstract class AdmTwinId implements AdmBaseId, AdmTwin
{
    /** Not private: {@link AdmUid#setObjType} changes it. */
    Class m_objType;
    private AdmBaseId m_scope;
    private Object m_twin;

    AdmTwinId() { }

    /**
     * @param objType the class of the object
     * @param scope   the id of the object this id is scoped in, or null
     */
    AdmTwinId(Class<?> objType, AdmBaseId scope)
    {
        m_objType = objType;
        m_scope = scope;
    }

    public Class getObjType() { return m_objType; }

    public AdmBaseId getScope() { return m_scope; }

    public void setTwin(Object twin) { m_twin = twin; }

    public Object getTwin() { return m_twin; }

    public Object clone() throws CloneNotSupportedException
    {
        // Shallow: the scope and twin are shared, they are ids themselves.
        return super.clone();
    }
}
