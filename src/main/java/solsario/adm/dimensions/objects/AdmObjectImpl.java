package solsario.adm.dimensions.objects;

import java.util.HashMap;
import java.util.Map;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmAttrNames;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmTwin;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.exception.AdmException;
import solsario.adm.exception.AdmObjectException;
import solsario.adm.framework.AttrDef;

/**
 * Base of the client-side ADM objects. An object is its id plus the attribute
 * values and definitions held for it, keyed by attribute name. Values are only
 * held here: querying them from the server is done by the commands, which
 * store the results with {@link #setAttrValue(String, Object)}.
 * Every concrete subclass has a public constructor taking its id, through
 * which the commands create objects for the ids the server returns.
 */
public class AdmObjectImpl implements AdmObject
{
    private AdmBaseId m_baseId;
    private final Map<String, Object> m_attrValues = new HashMap<String, Object>();
    private Map<String, AttrDef> m_attrDefs;
    /** Set while getAdmSpec queries the specification, so a query that needs it fails instead of looping. */
    private boolean m_querying;

    public AdmObjectImpl() { }

    public AdmObjectImpl(AdmBaseId baseId)
    {
        m_baseId = baseId;
    }

    /**
     * Makes an object named by its specification; the id is an {@link AdmSpec} of this object's class.
     */
    protected AdmObjectImpl(String spec)
    {
        m_baseId = new AdmSpec(spec, getClass());
    }

    public Object getAttrValue(String attrName) throws AdmObjectException
    {
        synchronized (m_attrValues) {
            return m_attrValues.get(attrName);
        }
    }

    public void setAttrValue(String attrName, Object value) throws AdmObjectException
    {
        if (attrName == null) {
            throw new AdmObjectException("Error: attribute name not specified");
        }
        synchronized (m_attrValues) {
            m_attrValues.put(attrName, value);
        }
    }

    /**
     * Stores a value without the checked exception, for the constructors and helpers here.
     */
    protected void putAttrValue(String attrName, Object value)
    {
        synchronized (m_attrValues) {
            m_attrValues.put(attrName, value);
        }
    }

    /**
     * @return the id attribute when held, otherwise the specification without
     *         its leading scope ("PRODUCT:"), or null when the object is only known by UID.
     */
    public String getId() throws AdmObjectException
    {
        Object id = getAttrValue(AdmAttrNames.ID);
        if (id != null) {
            return id.toString();
        }
        AdmSpec spec = getKnownSpec();
        if (spec == null || spec.getSpec() == null) {
            return null;
        }
        String text = spec.getSpec();
        int colon = text.indexOf(':');
        return (colon >= 0 && text.indexOf(':', colon + 1) < 0) ? text.substring(colon + 1) : text;
    }

    /**
     * @return the specification: the id itself or its twin when one of them is
     *         a specification, else the specification attribute, queried from
     *         the server when it is not held yet.
     */
    public AdmSpec getAdmSpec() throws AdmObjectException
    {
        AdmSpec spec = getKnownSpec();
        if (spec != null) {
            return spec;
        }
        if (m_querying) {
            throw new AdmObjectException("Error: the specification of the object is not known");
        }
        m_querying = true;
        try {
            Object value = AdmCmd.getAttributeValue(this, AdmAttrNames.ADM_SPEC);
            if (value == null) {
                throw new AdmObjectException("Error: the specification of the object is not known");
            }
            return new AdmSpec(value.toString(), getObjType());
        } catch (AdmObjectException e) {
            throw e;
        } catch (AdmException e) {
            throw new AdmObjectException(e.getMessage(), e);
        } finally {
            m_querying = false;
        }
    }

    /**
     * @return the specification known without asking the server, or null.
     */
    private AdmSpec getKnownSpec() throws AdmObjectException
    {
        if (m_baseId instanceof AdmSpec) {
            return (AdmSpec) m_baseId;
        }
        if (m_baseId instanceof AdmTwin && ((AdmTwin) m_baseId).getTwin() instanceof AdmSpec) {
            return (AdmSpec) ((AdmTwin) m_baseId).getTwin();
        }
        Object value = getAttrValue(AdmAttrNames.ADM_SPEC);
        if (value instanceof AdmSpec) {
            return (AdmSpec) value;
        }
        return value != null ? new AdmSpec(value.toString(), getObjType()) : null;
    }

    public AttrDef getAttrDef(String attrName)
    {
        synchronized (m_attrValues) {
            return m_attrDefs == null ? null : m_attrDefs.get(attrName);
        }
    }

    public void setAttrDef(String attrName, AttrDef attrDef)
    {
        synchronized (m_attrValues) {
            if (m_attrDefs == null) {
                m_attrDefs = new HashMap<String, AttrDef>();
            }
            m_attrDefs.put(attrName, attrDef);
        }
    }

    /**
     * @return the id given at construction; without one, an id made from the
     *         UID or the id attribute held.
     */
    public AdmBaseId getAdmBaseId() throws AdmObjectException
    {
        if (m_baseId != null) {
            return m_baseId;
        }
        Object uid = getAttrValue(AdmAttrNames.ADM_UID);
        if (uid instanceof AdmUid) {
            return (AdmUid) uid;
        }
        if (uid instanceof Number) {
            return new AdmUid(((Number) uid).longValue(), getClass());
        }
        Object id = getAttrValue(AdmAttrNames.ID);
        if (id != null) {
            return new AdmSpec(id.toString(), getClass());
        }
        throw new AdmObjectException("Error: the object has no id");
    }

    protected void setAdmBaseId(AdmBaseId baseId)
    {
        m_baseId = baseId;
    }

    /**
     * @return the class named by the id, or this object's class.
     */
    protected Class getObjType()
    {
        return (m_baseId != null && m_baseId.getObjType() != null) ? m_baseId.getObjType() : getClass();
    }

    public String getDisplayId()
    {
        try {
            String id = getId();
            if (id != null) {
                return id;
            }
        } catch (AdmObjectException e) {
            // fall back to the id
        }
        return String.valueOf(m_baseId);
    }

    /**
     * Objects are equal when they are of the same class and have equal ids.
     */
    public boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        AdmObjectImpl that = (AdmObjectImpl) other;
        return m_baseId != null && m_baseId.equals(that.m_baseId);
    }

    public int hashCode()
    {
        return m_baseId != null ? m_baseId.hashCode() : System.identityHashCode(this);
    }

    public String toString()
    {
        return getClass().getName() + "[" + m_baseId + "]";
    }

    /**
     * Splits an object specification of the form
     * {@code PRODUCT:ID.VARIANT-TYPE;REVISION} and stores the parts asked for
     * in the object's product name, id, variant, type name and revision attributes.
     * Parts not asked for are left in the id; parts asked for but absent are not set.
     *
     * @param spec        the specification
     * @param obj         the object receiving the attributes
     * @param hasProduct  the spec starts with "PRODUCT:"
     * @param hasId       set the id
     * @param hasVariant  the id is followed by ".VARIANT"
     * @param hasType     the variant is followed by "-TYPE"
     * @param hasRevision the spec ends with ";REVISION"
     */
    public static void parseSpec(String spec, AdmObject obj, boolean hasProduct, boolean hasId,
                                 boolean hasVariant, boolean hasType, boolean hasRevision) throws AdmObjectException
    {
        if (spec == null || obj == null) {
            throw new AdmObjectException("Error: object specification not specified");
        }
        String rest = spec;
        if (hasProduct) {
            int colon = rest.indexOf(':');
            if (colon >= 0) {
                obj.setAttrValue(AdmAttrNames.PRODUCT_NAME, rest.substring(0, colon));
                rest = rest.substring(colon + 1);
            }
        }
        if (hasRevision) {
            int semi = rest.lastIndexOf(';');
            if (semi >= 0) {
                obj.setAttrValue(AdmAttrNames.REVISION, rest.substring(semi + 1));
                rest = rest.substring(0, semi);
            }
        }
        if (hasType) {
            int dash = rest.lastIndexOf('-');
            if (dash >= 0) {
                obj.setAttrValue(AdmAttrNames.TYPE_NAME, rest.substring(dash + 1));
                rest = rest.substring(0, dash);
            }
        }
        if (hasVariant) {
            int dot = rest.lastIndexOf('.');
            if (dot >= 0) {
                obj.setAttrValue(AdmAttrNames.VARIANT, rest.substring(dot + 1));
                rest = rest.substring(0, dot);
            }
        }
        if (hasId) {
            obj.setAttrValue(AdmAttrNames.ID, rest);
        }
    }
}
