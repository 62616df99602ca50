package solsario.adm.dimensions.objects;

public interface BaselineActionHistory {
    Object getAttrValue(String p0) throws solsario.adm.exception.AdmObjectException;
}
