package com.fenmemex.dmclient.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a valid set: a value per column, columns numbered from 0.
 */
public class ValidSetRowDetails {
    /**
     * Column values by column number. It grows as columns are set; unset columns hold null.
     */
    private final List<String> columnValues = new ArrayList<String>();

    /**
     * Default constructor.
     */
    public ValidSetRowDetails() {
    }

    /**
     * Returns the value of a column.
     *
     * @param column
     *            column number, from 0
     * @return the value, or null when the column was not set
     */
    public String getColumnValue(int column) {
        if (column < 0) {
            throw new IndexOutOfBoundsException("Error: column " + column + " is negative");
        }
        return column < columnValues.size() ? columnValues.get(column) : null;
    }

    /**
     * Sets the value of a column.
     *
     * @param column
     *            column number, from 0
     * @param value
     *            column value, can be null
     */
    public void setColumnValue(int column, String value) {
        if (column < 0) {
            throw new IndexOutOfBoundsException("Error: column " + column + " is negative");
        }
        while (columnValues.size() <= column) {
            columnValues.add(null);
        }
        columnValues.set(column, value);
    }
}
