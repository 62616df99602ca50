package solsario.adm.dimensions.objects;

public interface WorksetActionHistory {
    Object getAttrValue(String p0) throws solsario.adm.exception.AdmObjectException;
}
