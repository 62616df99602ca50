package solsario.adm.dimensions.objects.core;

/**
 * Identifies an ADM object by its specification string, e.g.
 * {@code PRODUCT:WORKSET} or {@code PRODUCT:ITEM.VARIANT-TYPE;REVISION}.
 */
public class AdmSpec extends AdmTwinId
{
    private String m_spec;

    public AdmSpec() { }

    /**
     * @param spec    the object specification
     * @param objType the class of the object
     */
    public AdmSpec(String spec, Class<?> objType)
    {
        this(spec, objType, null);
    }

    /**
     * @param spec    the object specification
     * @param objType the class of the object
     * @param scope   the id of the object the specification is scoped in, or null
     */
    public AdmSpec(String spec, Class<?> objType, AdmBaseId scope)
    {
        super(objType, scope);
        m_spec = spec;
    }

    public String getSpec() { return m_spec; }

    /**
     * Two specifications are equal when they name the same class, the same
     * specification text and the same scope. The twin does not count.
     */
    public boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdmSpec)) {
            return false;
        }
        AdmSpec that = (AdmSpec) other;
        return eq(m_spec, that.m_spec) && eq(getObjType(), that.getObjType()) && eq(getScope(), that.getScope());
    }

    public int hashCode()
    {
        int ret = 37;
        ret = 17 * ret + (m_spec == null ? 0 : m_spec.hashCode());
        ret = 17 * ret + (getObjType() == null ? 0 : getObjType().hashCode());
        ret = 17 * ret + (getScope() == null ? 0 : getScope().hashCode());
        return ret;
    }

    /**
     * @return the specification text, so an id reads as the object name in messages.
     */
    public String toString() { return m_spec; }

    static boolean eq(Object o1, Object o2)
    {
        return o1 == null ? o2 == null : o1.equals(o2);
    }
}
