package solsario.adm.dimensions.objects.core;

public interface AdmUidObject {
    solsario.adm.dimensions.objects.core.AdmBaseId getAdmBaseId();
    long getUid();
    solsario.adm.dimensions.objects.core.AdmUid getAdmUid();
    Object getAttrValue(String p0);
    void setAttrValue(String p0, Object[] p1);
}
