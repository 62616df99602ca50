package solsario.adm.dimensions.server.message;

import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.server.dbio.DBIO;

/**
 * Sets up the statements shared by several commands on a DBIO, binding their
 * values; the caller then writes them.
 * <p>
 * The text of these statements is held by the server, like that of the
 * numbered statements: each travels as the statement text
 * {@code #SqlUtils.<name>} with its values bound in the order of the
 * parameters.
 */
public class SqlUtils
{
    private static final String PREFIX = DBIO.STATEMENT_ID_PREFIX + "SqlUtils.";

    private SqlUtils() { }

    /**
     * Deletes the normal path of a lifecycle.
     */
    public static void deleteLCNormalPath(DBIO dbio, String lifecycleId) throws DBIOException
    {
        start(dbio, "deleteLCNormalPath");
        dbio.bindInput(lifecycleId);
    }

    /**
     * Updates the description of a system object.
     */
    public static void updateSysobjDesc(DBIO dbio, long objUid, String description) throws DBIOException
    {
        start(dbio, "updateSysobjDesc");
        dbio.bindInput(objUid);
        dbio.bindInputOrNull(description);
    }

    /**
     * Updates the attributes of a system object; a null value binds a null.
     */
    public static void updateSysobjAttrs(DBIO dbio, long objUid, Object attr1, Object attr2, Boolean isEnabled,
                                         Object attr4, Object attr5, Object attr6, Boolean isOffline) throws DBIOException
    {
        start(dbio, "updateSysobjAttrs");
        dbio.bindInput(objUid);
        dbio.bindInputOrNull(attr1);
        dbio.bindInputOrNull(attr2);
        dbio.bindInputOrNull(flag(isEnabled));
        dbio.bindInputOrNull(attr4);
        dbio.bindInputOrNull(attr5);
        dbio.bindInputOrNull(attr6);
        dbio.bindInputOrNull(flag(isOffline));
    }

    /**
     * Stamps a system object as updated by the user.
     */
    public static void updateSysobj(DBIO dbio, long objUid, String userId) throws DBIOException
    {
        start(dbio, "updateSysobj");
        dbio.bindInput(objUid);
        dbio.bindInput(userId);
    }

    /**
     * Deletes the working lists of requests.
     */
    public static void deleteAllWorkingList1(DBIO dbio) throws DBIOException
    {
        start(dbio, "deleteAllWorkingList1");
    }

    /**
     * Deletes the working lists of external requests.
     */
    public static void deleteAllWorkingList2(DBIO dbio) throws DBIOException
    {
        start(dbio, "deleteAllWorkingList2");
    }

    /**
     * @return a DBIO set up to update the attributes of a user report file
     */
    public static DBIO updateCplAttrs(long objUid, String exportFilename, Object attr) throws DBIOException
    {
        DBIO dbio = new DBIO(PREFIX + "updateCplAttrs");
        dbio.bindInput(objUid);
        dbio.bindInputOrNull(exportFilename);
        dbio.bindInputOrNull(attr);
        return dbio;
    }

    /**
     * Closes any read of the DBIO and starts the named statement with no binds.
     */
    private static void start(DBIO dbio, String name) throws DBIOException
    {
        dbio.resetSQL(PREFIX + name);
    }

    /**
     * Flags are stored as Y or N.
     */
    private static String flag(Boolean value)
    {
        return value == null ? null : (value.booleanValue() ? "Y" : "N");
    }
}
