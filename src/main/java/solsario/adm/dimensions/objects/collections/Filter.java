package solsario.adm.dimensions.objects.collections;

import java.util.Collection;

/**
 * The filter of an ADM object query: criteria (FilterCriterion, with group
 * markers), orders (FilterOrder) and the range of records wanted.
 * The query fills in the number of records found.
 */
public interface Filter
{
    Collection criteria();

    Collection orders();

    /** Sets the 1-based rank of the first record wanted. */
    void setStartRank(int startRank);

    int getStartRank();

    /** Sets the number of records wanted; 0 means all. */
    void setRecordCount(int recordCount);

    int getRecordCount();

    /** Asks the query to report the total number of records found. */
    void setMaximumNeeded(boolean maximumNeeded);

    boolean isMaximumNeeded();

    int getMaximumFound();

    void setMaximumFound(int maximumFound);
}
