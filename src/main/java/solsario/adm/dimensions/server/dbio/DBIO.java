package solsario.adm.dimensions.server.dbio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.fenmemex.dmnet.LCNetClnt;

import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.session.BaseSession;
import solsario.adm.dimensions.system.DimSystem;

/**
 * A database statement run on the server through the connection of the
 * session bound to the calling thread. Values are bound in order with the
 * bindInput methods ({@code :I1}, {@code :I2}, ... in the statement text);
 * a read is opened with readStart and its rows are stepped through with read,
 * the columns of the current row being read with the 1-based getters.
 * <p>
 * A statement is either SQL text or a numbered server statement. The text
 * of the numbered statements is held by the server, so a number travels as
 * the statement text {@code #<number>} (see {@link #statementId(int)}).
 * <p>
 * The int flags of readStart, read, write and close are server options; they
 * do not change what this class does.
 */
public class DBIO
{
    /** Prefix of the statement text that names a numbered server statement. */
    public static final String STATEMENT_ID_PREFIX = "#";
    /** Rows fetched from the server at a time. */
    public static final int FETCH_ROWS = 100;
    /** Output type code of a column read as a number (ClientSuperQuery). */
    private static final int TYPE_LONG = 2;

    private String m_sql;
    private final List<Object> m_binds = new ArrayList<Object>();
    /** Output type codes of the columns, for getObject; may be null. */
    private List m_outputTypes;
    private LCNetClnt m_conn;
    private int m_cursor = -1;
    private List<String[]> m_rows = Collections.emptyList();
    private int m_next;
    private String[] m_current;
    private boolean m_atEnd;
    private int m_rowsRead;

    public DBIO() { }

    /**
     * @param sql the statement text
     */
    public DBIO(String sql) throws DBIOException
    {
        setSQL(sql);
    }

    /**
     * @param messageId the number of a server statement
     */
    public DBIO(int messageId) throws DBIOException
    {
        resetMessage(messageId);
    }

    /**
     * @param sql         the statement text
     * @param outputTypes the output type codes of the columns (2 number, 6 text)
     */
    public DBIO(String sql, List outputTypes) throws DBIOException
    {
        setSQL(sql);
        m_outputTypes = outputTypes;
    }

    /**
     * @return the statement text naming the numbered server statement.
     */
    public static String statementId(int messageId)
    {
        return STATEMENT_ID_PREFIX + messageId;
    }

    /**
     * Replaces the statement; the binds are kept.
     */
    public void setSQL(String sql) throws DBIOException
    {
        if (sql == null) {
            throw new DBIOException("Error: no SQL statement specified");
        }
        m_sql = sql;
    }

    public String viewSQL() throws DBIOException
    {
        return m_sql;
    }

    /**
     * Closes any open read and starts the numbered statement with no binds.
     */
    public void resetMessage(int messageId) throws DBIOException
    {
        resetSQL(statementId(messageId));
    }

    /**
     * Closes any open read and starts the statement with no binds.
     */
    public void resetSQL(String sql) throws DBIOException
    {
        close();
        m_binds.clear();
        setSQL(sql);
    }

    //
    // Binds
    //

    public void bindInput(String value) throws DBIOException
    {
        m_binds.add(value);
    }

    public void bindInput(long value) throws DBIOException
    {
        m_binds.add(Long.valueOf(value));
    }

    /**
     * Binds the value, or a null when the value is null.
     */
    public void bindInputOrNull(Object value) throws DBIOException
    {
        m_binds.add(value);
    }

    /**
     * Binds the text, or a null when it is null or empty.
     */
    public void bindInputOrNullCode(String value) throws DBIOException
    {
        m_binds.add(value == null || value.length() == 0 ? null : value);
    }

    //
    // Reads
    //

    public void readStart() throws DBIOException
    {
        readStart(0);
    }

    /**
     * Opens the read of the statement with the values bound; a read still open is closed first.
     */
    public void readStart(int flags) throws DBIOException
    {
        close();
        checkStatement();
        try {
            m_cursor = getConnection().rpcDbReadStart(m_sql, new ArrayList<Object>(m_binds));
        } catch (IOException e) {
            throw new DBIOException("Error: failed to read from the database: " + e.getMessage(), e);
        }
        m_atEnd = false;
        m_rowsRead = 0;
    }

    public boolean read() throws DBIOException
    {
        return read(0);
    }

    /**
     * Moves to the next row, fetching rows from the server as needed.
     *
     * @return false at the end of the rows; the read is then closed
     */
    public boolean read(int flags) throws DBIOException
    {
        if (m_cursor < 0) {
            if (m_atEnd) {
                return false;
            }
            throw new DBIOException("Error: read called before readStart");
        }
        if (m_next >= m_rows.size()) {
            try {
                m_rows = getConnection().rpcDbReadFetch(m_cursor, FETCH_ROWS);
            } catch (IOException e) {
                throw new DBIOException("Error: failed to read from the database: " + e.getMessage(), e);
            }
            m_next = 0;
            if (m_rows == null || m_rows.isEmpty()) {
                close();
                m_atEnd = true;
                return false;
            }
        }
        m_current = m_rows.get(m_next++);
        m_rowsRead++;
        return true;
    }

    /**
     * Reads the remaining rows and closes the read.
     *
     * @param column the 1-based column to collect
     * @param type   String, Long or Integer: the class of the values in the list
     * @return the column's values, one per row
     */
    public List readResultList(int column, Class<?> type) throws DBIOException
    {
        List result = new ArrayList();
        while (read()) {
            if (type == Long.class) {
                result.add(getCell(column) == null ? null : Long.valueOf(getLong(column)));
            } else if (type == Integer.class) {
                result.add(getCell(column) == null ? null : Integer.valueOf(getInt(column)));
            } else {
                result.add(getString(column));
            }
        }
        return result;
    }

    public String getString(int column) throws DBIOException
    {
        return getCell(column);
    }

    /**
     * @return the number in the column; 0 for a null
     */
    public long getLong(int column) throws DBIOException
    {
        String cell = getCell(column);
        if (cell == null || cell.trim().length() == 0) {
            return 0;
        }
        try {
            return Long.parseLong(cell.trim());
        } catch (NumberFormatException e) {
            throw new DBIOException("Error: column " + column + " is not a number: " + cell, e);
        }
    }

    public int getInt(int column) throws DBIOException
    {
        return (int) getLong(column);
    }

    /**
     * @return the column as a Long when its output type is a number, else as text
     */
    public Object getObject(int column) throws DBIOException
    {
        String cell = getCell(column);
        if (cell != null && m_outputTypes != null && column <= m_outputTypes.size()) {
            Object type = m_outputTypes.get(column - 1);
            if (type instanceof Number && ((Number) type).intValue() == TYPE_LONG) {
                return Long.valueOf(getLong(column));
            }
        }
        return cell;
    }

    /**
     * @return the number of rows read so far by the current or last read.
     */
    public int getMaxRows() throws DBIOException
    {
        return m_rowsRead;
    }

    /**
     * The server reports no separate result lines for a read, so there are none.
     *
     * @return null
     */
    public String[] getSQMLresults() throws DBIOException
    {
        return null;
    }

    private String getCell(int column) throws DBIOException
    {
        if (m_current == null) {
            throw new DBIOException("Error: no current row");
        }
        if (column < 1 || column > m_current.length) {
            throw new DBIOException("Error: column " + column + " out of range 1.." + m_current.length);
        }
        return m_current[column - 1];
    }

    //
    // Writes
    //

    /**
     * Runs the statement with the values bound.
     *
     * @return the number of rows written
     */
    public int write() throws DBIOException
    {
        checkStatement();
        try {
            return getConnection().rpcDbWrite(m_sql, new ArrayList<Object>(m_binds));
        } catch (IOException e) {
            throw new DBIOException("Error: failed to write to the database: " + e.getMessage(), e);
        }
    }

    public void write(int flags) throws DBIOException
    {
        write();
    }

    public void commit() throws DBIOException
    {
        try {
            getConnection().rpcDbCommit();
        } catch (IOException e) {
            throw new DBIOException("Error: failed to commit to the database: " + e.getMessage(), e);
        }
    }

    //
    // Closing
    //

    /**
     * Closes the read if one is open; the statement and the binds are kept.
     */
    public void close() throws DBIOException
    {
        int cursor = m_cursor;
        m_cursor = -1;
        m_rows = Collections.emptyList();
        m_next = 0;
        m_current = null;
        if (cursor >= 0) {
            try {
                getConnection().rpcDbClose(cursor);
            } catch (IOException e) {
                throw new DBIOException("Error: failed to close the database read: " + e.getMessage(), e);
            }
        }
    }

    public void close(int flags) throws DBIOException
    {
        close();
    }

    private void checkStatement() throws DBIOException
    {
        if (m_sql == null) {
            throw new DBIOException("Error: no SQL statement specified");
        }
    }

    /**
     * @return the connection of the session bound to the calling thread.
     */
    protected LCNetClnt getConnection() throws DBIOException
    {
        if (m_conn == null) {
            BaseSession session = (BaseSession) DimSystem.getSystem().getSession();
            if (session == null || session.getConnection() == null) {
                throw new DBIOException("Error: not connected to a database");
            }
            m_conn = session.getConnection();
        }
        return m_conn;
    }
}
