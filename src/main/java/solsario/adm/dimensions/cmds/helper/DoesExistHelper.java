package solsario.adm.dimensions.cmds.helper;

import solsario.adm.dimensions.server.dbio.DBIO;
import solsario.adm.dimensions.server.message.wcm_sql;
import solsario.adm.exception.AdmException;

/**
 * Existence checks run on the database before a command creates or changes an object. Each
 * check runs a numbered server statement with its values bound; the object exists when the
 * statement returns a row.
 */
public class DoesExistHelper {

    private DoesExistHelper() {
    }

    /**
     * @param lifecycleId the lifecycle's id
     */
    public static boolean lifecycleExists(String lifecycleId) throws AdmException {
        DBIO query = new DBIO(wcm_sql.CPL_CHECK_LIFECYCLE_EXISTS);
        query.bindInput(lifecycleId);
        return returnsRow(query);
    }

    /**
     * @param productName the product the block belongs to
     * @param blockName   the attribute block's name
     */
    public static boolean attributeBlockExists(String productName, String blockName) throws AdmException {
        DBIO query = new DBIO(wcm_sql.ATTRBLOCK_CHECK_EXISTS);
        query.bindInput(productName);
        query.bindInput(blockName);
        return returnsRow(query);
    }

    /**
     * @param configId    the replication configuration's id
     * @param configClass the server class number of the configuration (what it replicates)
     */
    public static boolean masterReplConfigExists(String configId, int configClass) throws AdmException {
        DBIO query = new DBIO(wcm_sql.REPL_MASTER_CONFIG_DOES_EXIST);
        query.bindInput(configId);
        query.bindInput(configClass);
        return returnsRow(query);
    }

    private static boolean returnsRow(DBIO query) throws AdmException {
        query.readStart();
        try {
            return query.read();
        } finally {
            query.close();
        }
    }
}
