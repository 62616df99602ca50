/*
 * Holds a query filter as two lists, kept in the order items are added, plus paging values: a
 * start rank, a record count, and a flag asking for the maximum, with the count found. The lists
 * are final and returned live, so callers add criteria and orders through criteria() and orders();
 * there are no setters for them.
 */
package solsario.adm.dimensions.objects.userattrs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import solsario.adm.dimensions.objects.collections.Filter;
import solsario.adm.dimensions.objects.collections.FilterCriterion;

/**
 * A filter held in two lists, in the order added.
 */
public class FilterImpl implements Filter
{
    private final List m_criteria = new ArrayList();
    private final List m_orders = new ArrayList();
    /**
     * These four default to 0 and false until set, and no range is checked.
     */
    private int m_startRank;
    private int m_recordCount;
    private boolean m_maximumNeeded;
    private int m_maximumFound;

    public FilterImpl() { }

    /**
     * A filter with one criterion.
     */
    public FilterImpl(FilterCriterion criterion)
    {
        // A null criterion is stored as is.
        m_criteria.add(criterion);
    }

    /**
     * @return the live list of criteria.
     */
    public Collection criteria() { return m_criteria; }

    /**
     * @return the live list of orders.
     */
    public List orders() { return m_orders; }

    public void setStartRank(int startRank) { m_startRank = startRank; }

    public int getStartRank() { return m_startRank; }

    public void setRecordCount(int recordCount) { m_recordCount = recordCount; }

    public int getRecordCount() { return m_recordCount; }

    public void setMaximumNeeded(boolean maximumNeeded) { m_maximumNeeded = maximumNeeded; }

    public boolean isMaximumNeeded() { return m_maximumNeeded; }

    public int getMaximumFound() { return m_maximumFound; }

    public void setMaximumFound(int maximumFound) { m_maximumFound = maximumFound; }
}
