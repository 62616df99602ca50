package solsario.adm.dimensions.objects;

public interface Relationship {
    Object getAttrValue(String p0) throws solsario.adm.exception.AdmObjectException;
}
