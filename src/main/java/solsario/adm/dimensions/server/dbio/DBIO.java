package solsario.adm.dimensions.server.dbio;

public class DBIO {
    public DBIO() {
    }
    public DBIO(String p0) throws solsario.adm.dimensions.exception.DBIOException {
    }
    public DBIO(int p0) throws solsario.adm.dimensions.exception.DBIOException {
    }
    public DBIO(String p0, java.util.List p1) throws solsario.adm.dimensions.exception.DBIOException {
    }
    public void readStart() throws solsario.adm.dimensions.exception.DBIOException {
    }
    public boolean read() throws solsario.adm.dimensions.exception.DBIOException {
        return false;
    }
    public String getString(int p0) throws solsario.adm.dimensions.exception.DBIOException {
        return null;
    }
    public java.util.List readResultList(int p0, Class<?> p1) throws solsario.adm.dimensions.exception.DBIOException {
        return null;
    }
    public void bindInput(String p0) throws solsario.adm.dimensions.exception.DBIOException {
    }
    public void resetMessage(int p0) throws solsario.adm.dimensions.exception.DBIOException {
    }
    public void write(int p0) throws solsario.adm.dimensions.exception.DBIOException {
    }
    public void close(int p0) throws solsario.adm.dimensions.exception.DBIOException {
    }
    public int getInt(int p0) throws solsario.adm.dimensions.exception.DBIOException {
        return 0;
    }
    public long getLong(int p0) throws solsario.adm.dimensions.exception.DBIOException {
        return 0L;
    }
    public void close() throws solsario.adm.dimensions.exception.DBIOException {
    }
    public boolean read(int p0) throws solsario.adm.dimensions.exception.DBIOException {
        return false;
    }
    public void bindInputOrNullCode(String p0) throws solsario.adm.dimensions.exception.DBIOException {
    }
    public void bindInputOrNull(Object p0) throws solsario.adm.dimensions.exception.DBIOException {
    }
    public int write() throws solsario.adm.dimensions.exception.DBIOException {
        return 0;
    }
    public void commit() throws solsario.adm.dimensions.exception.DBIOException {
    }
    public void bindInput(long p0) throws solsario.adm.dimensions.exception.DBIOException {
    }
    public void readStart(int p0) throws solsario.adm.dimensions.exception.DBIOException {
    }
    public String viewSQL() throws solsario.adm.dimensions.exception.DBIOException {
        return null;
    }
    public void setSQL(String p0) throws solsario.adm.dimensions.exception.DBIOException {
    }
    public String[] getSQMLresults() throws solsario.adm.dimensions.exception.DBIOException {
        return null;
    }
    public Object getObject(int p0) throws solsario.adm.dimensions.exception.DBIOException {
        return null;
    }
    public int getMaxRows() throws solsario.adm.dimensions.exception.DBIOException {
        return 0;
    }
}
