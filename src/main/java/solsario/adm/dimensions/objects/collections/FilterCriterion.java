package solsario.adm.dimensions.objects.collections;

/**
 * A condition of a filter: an attribute name, a value and flags (the
 * comparison); or one of the markers starting and ending a group of
 * conditions joined by AND or OR.
 */
public class FilterCriterion
{
    public static final FilterCriterion START_AND = new FilterCriterion("(AND");
    public static final FilterCriterion END_AND = new FilterCriterion("AND)");
    public static final FilterCriterion START_OR = new FilterCriterion("(OR");
    public static final FilterCriterion END_OR = new FilterCriterion("OR)");

    private final String m_attrName;
    private final Object m_value;
    private final int m_flags;

    public FilterCriterion(String attrName, Object value, int flags)
    {
        m_attrName = attrName;
        m_value = value;
        m_flags = flags;
    }

    /**
     * A condition with no flags (equality).
     */
    public FilterCriterion(String attrName, Object value)
    {
        this(attrName, value, 0);
    }

    /**
     * A condition on the attribute alone, with no value.
     */
    public FilterCriterion(String attrName)
    {
        this(attrName, null, 0);
    }

    public String getAttrName() { return m_attrName; }

    public Object getValue() { return m_value; }

    public int getFlags() { return m_flags; }

    /**
     * @return true for the group markers.
     */
    public boolean isMarker()
    {
        return this == START_AND || this == END_AND || this == START_OR || this == END_OR;
    }

    public String toString()
    {
        return isMarker() ? m_attrName : m_attrName + "=" + m_value + "/" + m_flags;
    }
}
