package solsario.adm.dimensions.objects.userattrs;

import java.util.Vector;

/**
 * The value of a user-defined attribute: its definition and its values (one
 * value for a single-valued attribute).
 */
public class Attribute
{
    private AttributeDefinition m_attrDef;
    private int m_attrNo;
    private Vector m_values = new Vector();

    public Attribute() { }

    /**
     * @param attrDef the definition of the attribute
     */
    public Attribute(AttributeDefinition attrDef)
    {
        m_attrDef = attrDef;
        m_attrNo = attrDef != null ? attrDef.getAttrNo() : 0;
    }

    /**
     * @param attrNo the number of the attribute, for an attribute known only by number
     */
    public Attribute(int attrNo)
    {
        m_attrNo = attrNo;
    }

    public AttributeDefinition getAttributeDefinition() { return m_attrDef; }

    public int getAttrNo() { return m_attrNo; }

    /**
     * @return the values; never null.
     */
    public Vector getAttrValues() { return m_values; }

    public void setAttrValues(Vector values)
    {
        m_values = values != null ? values : new Vector();
    }

    /**
     * Replaces the values with the single value given.
     */
    public void setAttrValue(String value)
    {
        m_values = new Vector();
        m_values.add(value);
    }

    public String toString()
    {
        return m_values.size() == 1 ? String.valueOf(m_values.get(0)) : m_values.toString();
    }
}
