package solsario.adm.dimensions.objects;

public interface DimRevisionHistory {
    Object getAttrValue(String p0) throws solsario.adm.exception.AdmObjectException;
}
