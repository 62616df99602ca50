/*
 * Stores cells in per-row lists that grow on demand, so rows may differ in length. The column
 * count is tracked separately as the widest extent ever set.
 */
package solsario.adm.dimensions.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link Grid} held as a list of rows, each a list of cells.
 */
public class ArrayGrid implements Grid {

    private final List<List<String>> m_rows = new ArrayList<List<String>>();
    private int m_columnCount;

    public ArrayGrid() {
    }

    public void set(int column, int row, String value) {
        if (column < 0 || row < 0) {
            throw new IndexOutOfBoundsException("Grid cell (" + column + ", " + row + ")");
        }
        // Padding lets any cell be set first: set(2, 1, "x") on an empty grid adds rows 0 and 1,
        // fills row 1 with null, null, "x", and raises the column count to 3.
        while (m_rows.size() <= row) {
            m_rows.add(new ArrayList<String>());
        }
        List<String> cells = m_rows.get(row);
        while (cells.size() <= column) {
            cells.add(null);
        }
        cells.set(column, value);
        m_columnCount = Math.max(m_columnCount, column + 1);
    }

    public String get(int column, int row) {
        if (row < 0 || row >= m_rows.size()) {
            return null;
        }
        List<String> cells = m_rows.get(row);
        return (column < 0 || column >= cells.size()) ? null : cells.get(column);
    }

    public int getRowCount() {
        return m_rows.size();
    }

    public int getColumnCount() {
        return m_columnCount;
    }
}
