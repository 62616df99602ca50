/*
 * Extends the client API's filter order with an attribute name. The superclass gets 0 and the
 * direction, and equals and hashCode combine the superclass's result with the name.
 */
package solsario.adm.dimensions.objects.collections;

/**
 * An order of a filter: the attribute name and the direction (1 ascending, 2 descending).
 */
public class FilterOrder extends com.fenmemex.dmclient.api.Filter.Order
{
    public static final int ASCENDING = 1;
    public static final int DESCENDING = 2;

    private final String m_attrName;

    public FilterOrder(String attrName, int direction)
    {
        super(0, direction);
        m_attrName = attrName;
    }

    /**
     * An ascending order.
     */
    public FilterOrder(String attrName)
    {
        this(attrName, ASCENDING);
    }

    public String getAttrName() { return m_attrName; }

    public boolean equals(Object o)
    {
        if (!(o instanceof FilterOrder) || !super.equals(o)) {
            return false;
        }
        String other = ((FilterOrder) o).m_attrName;
        // Null-safe: two orders with null names are equal if their superclass parts are equal.
        return m_attrName == null ? other == null : m_attrName.equals(other);
    }

    public int hashCode()
    {
        return 17 * super.hashCode() + (m_attrName == null ? 0 : m_attrName.hashCode());
    }
}
