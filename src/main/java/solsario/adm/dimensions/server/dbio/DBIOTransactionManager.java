package solsario.adm.dimensions.server.dbio;

import solsario.adm.dimensions.exception.DBIOException;

/**
 * Runs a group of database statements as one transaction: the transaction
 * gets a DBIO to run its statements on, and the writes are committed when it
 * completes without an exception.
 */
public class DBIOTransactionManager
{
    public DBIOTransactionManager() { }

    /**
     * @throws DBIOException when the transaction or the commit fails; the
     *         transaction's own DBIOException is passed on unchanged
     */
    public void execute(DBIOTransaction transaction) throws DBIOException
    {
        DBIO dbio = new DBIO();
        try {
            transaction.execute(dbio);
            dbio.close();
            dbio.commit();
        } catch (DBIOException e) {
            closeQuietly(dbio);
            throw e;
        } catch (Exception e) {
            closeQuietly(dbio);
            throw new DBIOException("Error: database transaction failed: " + e.getMessage(), e);
        }
    }

    private static void closeQuietly(DBIO dbio)
    {
        try {
            dbio.close();
        } catch (DBIOException e) {
            // the first failure is the one reported
        }
    }

    /**
     * The statements of a transaction.
     */
    public interface DBIOTransaction
    {
        void execute(DBIO dbio) throws Exception;
    }
}
