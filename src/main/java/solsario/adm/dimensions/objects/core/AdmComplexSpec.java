package solsario.adm.dimensions.objects.core;

import solsario.adm.dimensions.util.Encoding;

import java.util.ArrayList;
import java.util.List;

/**
 * Identifies an ADM object by the list of the components of its
 * specification (for objects such as relationships whose name is made of
 * several object names), its class and an optional scope.
 */
public class AdmComplexSpec implements AdmBaseId
{
    /**
     * Separator between the components in the specification text.
     */
    public static final String SEPARATOR = ",";

    private List m_specComponents;
    private Class m_objType;
    private AdmBaseId m_scope;
    private List m_scopeObjects;

    public AdmComplexSpec() { }

    public AdmComplexSpec(List specComponents, Class objType)
    {
        m_specComponents = specComponents;
        m_objType = objType;
    }

    public AdmComplexSpec(List specComponents, Class objType, AdmBaseId scope)
    {
        this(specComponents, objType);
        m_scope = scope;
    }

    /**
     * @param scopeObjects the names of the objects making up the scope
     */
    public AdmComplexSpec(List specComponents, Class objType, List scopeObjects)
    {
        this(specComponents, objType);
        m_scopeObjects = scopeObjects;
    }

    /**
     * @return the components as a spec list (each written with {@link Encoding#escapeSpec(String)}
     *         and joined with {@link #SEPARATOR}), which {@link Encoding#parseSpecList(String)}
     *         splits back; null when there are none.
     */
    public String getSpec()
    {
        if (m_specComponents == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m_specComponents.size(); i++) {
            if (i > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(Encoding.escapeSpec(String.valueOf(m_specComponents.get(i))));
        }
        return sb.toString();
    }

    public List getSpecComponents() { return m_specComponents; }

    public Class getObjType() { return m_objType; }

    public List getScopeObjects() { return m_scopeObjects; }

    public AdmBaseId getScope() { return m_scope; }

    public void setScope(AdmBaseId scope) { m_scope = scope; }

    public Object clone() throws CloneNotSupportedException
    {
        AdmComplexSpec clone = (AdmComplexSpec) super.clone();
        if (m_specComponents != null) {
            clone.m_specComponents = new ArrayList(m_specComponents);
        }
        if (m_scopeObjects != null) {
            clone.m_scopeObjects = new ArrayList(m_scopeObjects);
        }
        return clone;
    }

    public boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdmComplexSpec)) {
            return false;
        }
        AdmComplexSpec that = (AdmComplexSpec) other;
        return AdmSpec.eq(m_specComponents, that.m_specComponents) && AdmSpec.eq(m_objType, that.m_objType)
            && AdmSpec.eq(m_scope, that.m_scope) && AdmSpec.eq(m_scopeObjects, that.m_scopeObjects);
    }

    public int hashCode()
    {
        int ret = 37;
        ret = 17 * ret + (m_specComponents == null ? 0 : m_specComponents.hashCode());
        ret = 17 * ret + (m_objType == null ? 0 : m_objType.hashCode());
        return ret;
    }

    public String toString() { return getSpec(); }
}
