package solsario.adm.dimensions.objects;

public class Baseline implements solsario.adm.dimensions.objects.core.AdmUidObject {
    public Baseline() {
    }
    public Baseline(solsario.adm.dimensions.objects.core.AdmUid p0) {
    }
    public solsario.adm.dimensions.objects.core.AdmBaseId getAdmBaseId() throws solsario.adm.exception.AdmObjectException {
        return null;
    }
    public long getUid() throws solsario.adm.exception.AdmObjectException {
        return 0L;
    }
    public solsario.adm.dimensions.objects.core.AdmUid getAdmUid() throws solsario.adm.exception.AdmObjectException {
        return null;
    }
    public Object getAttrValue(String p0) throws solsario.adm.exception.AdmObjectException {
        return null;
    }
    public void setAttrValue(String p0, Object[] p1) throws solsario.adm.exception.AdmObjectException {
    }
}
