package solsario.adm.dimensions.util;

/**
 * A table of strings addressed by column and row, passed to a command as one argument.
 */
public interface Grid {

    /**
     * Sets the cell at (column, row), growing the grid as needed.
     */
    void set(int column, int row, String value);

    /**
     * Returns the cell at (column, row), or null when it was never set.
     */
    String get(int column, int row);

    /**
     * Returns one more than the highest row index set, 0 for an empty grid.
     */
    int getRowCount();

    /**
     * Returns one more than the highest column index set, 0 for an empty grid.
     */
    int getColumnCount();
}
