package solsario.adm.dimensions.objects.core;

public interface AdmUidObject {
    solsario.adm.dimensions.objects.core.AdmBaseId getAdmBaseId() throws solsario.adm.exception.AdmObjectException;
    long getUid() throws solsario.adm.exception.AdmObjectException;
    solsario.adm.dimensions.objects.core.AdmUid getAdmUid() throws solsario.adm.exception.AdmObjectException;
    Object getAttrValue(String p0) throws solsario.adm.exception.AdmObjectException;
    void setAttrValue(String p0, Object[] p1) throws solsario.adm.exception.AdmObjectException;
}
