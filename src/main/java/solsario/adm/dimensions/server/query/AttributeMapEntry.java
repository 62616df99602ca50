package solsario.adm.dimensions.server.query;

public class AttributeMapEntry {
    public AttributeMapEntry() {
    }
    public void setAttrName(String p0) {
    }
    public void setObjType(Class<?> p0) {
    }
    public void setColumnType(long p0) {
    }
    public void setColumnDecode(long p0) {
    }
    public String getAttrName() {
        return null;
    }
}
