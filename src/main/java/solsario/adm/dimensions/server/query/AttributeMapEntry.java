package solsario.adm.dimensions.server.query;

/**
 * One column of a super query result as the server describes it: the
 * attribute name, the class of the object it belongs to, and the column's
 * type and decode codes.
 */
public class AttributeMapEntry
{
    private String m_attrName;
    private Class<?> m_objType;
    private long m_columnType;
    private long m_columnDecode;

    public AttributeMapEntry() { }

    public String getAttrName() { return m_attrName; }

    public void setAttrName(String attrName) { m_attrName = attrName; }

    public Class<?> getObjType() { return m_objType; }

    public void setObjType(Class<?> objType) { m_objType = objType; }

    public long getColumnType() { return m_columnType; }

    public void setColumnType(long columnType) { m_columnType = columnType; }

    public long getColumnDecode() { return m_columnDecode; }

    public void setColumnDecode(long columnDecode) { m_columnDecode = columnDecode; }
}
