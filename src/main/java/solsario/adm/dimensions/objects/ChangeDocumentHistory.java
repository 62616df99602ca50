package solsario.adm.dimensions.objects;

public interface ChangeDocumentHistory {
    Object getAttrValue(String p0) throws solsario.adm.exception.AdmObjectException;
}
