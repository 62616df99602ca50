package solsario.adm.dimensions.server.dbio;

public class DBIO {
    public DBIO() {
    }
    public DBIO(String p0) {
    }
    public DBIO(int p0) {
    }
    public DBIO(String p0, java.util.List p1) {
    }
    public void readStart() {
    }
    public boolean read() {
        return false;
    }
    public String getString(int p0) {
        return null;
    }
    public java.util.List readResultList(int p0, Class<?> p1) {
        return null;
    }
    public void bindInput(String p0) {
    }
    public void resetMessage(int p0) {
    }
    public void write(int p0) {
    }
    public void close(int p0) {
    }
    public int getInt(int p0) {
        return 0;
    }
    public long getLong(int p0) {
        return 0L;
    }
    public void close() {
    }
    public boolean read(int p0) {
        return false;
    }
    public void bindInputOrNullCode(String p0) {
    }
    public void bindInputOrNull(Object p0) {
    }
    public int write() {
        return 0;
    }
    public void commit() {
    }
    public void bindInput(long p0) {
    }
    public void readStart(int p0) {
    }
    public String viewSQL() {
        return null;
    }
    public void setSQL(String p0) {
    }
    public String[] getSQMLresults() {
        return null;
    }
    public Object getObject(int p0) {
        return null;
    }
    public int getMaxRows() {
        return 0;
    }
}
