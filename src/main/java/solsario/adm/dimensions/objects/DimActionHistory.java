package solsario.adm.dimensions.objects;

public interface DimActionHistory {
    Object getAttrValue(String p0) throws solsario.adm.exception.AdmObjectException;
}
