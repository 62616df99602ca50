package solsario.adm.dimensions.objects;

public interface ExternalRequest {
    void setAttrValue(String p0, String p1);
    String getId() throws solsario.adm.exception.AdmObjectException;
}
