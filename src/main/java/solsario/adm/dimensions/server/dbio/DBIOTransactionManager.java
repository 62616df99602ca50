package solsario.adm.dimensions.server.dbio;

public class DBIOTransactionManager {
    public DBIOTransactionManager() {
    }
    public void execute(solsario.adm.dimensions.server.dbio.DBIOTransactionManager.DBIOTransaction p0) {
    }

    public interface DBIOTransaction {
        void execute(solsario.adm.dimensions.server.dbio.DBIO p0) throws Exception;
    }
}
