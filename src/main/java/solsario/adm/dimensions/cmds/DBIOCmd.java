package solsario.adm.dimensions.cmds;

import solsario.adm.dimensions.exception.DBIOException;
import solsario.adm.dimensions.exception.DimBaseException;
import solsario.adm.exception.AdmException;

/**
 * Base of the commands that do their work through database statements (DBIO) run on the
 * connection of the session bound to the calling thread.
 */
public abstract class DBIOCmd extends AdmCmd {

    public DBIOCmd() {
    }

    @Override
    public abstract Object execute() throws DBIOException, DimBaseException, AdmException;
}
