package solsario.adm.dimensions.objects.core;

public class AdmUid implements solsario.adm.dimensions.objects.core.AdmBaseId {
    public AdmUid(long p0, Class<?> p1) {
    }
    public AdmUid() {
    }
    public long getUid() {
        return 0L;
    }
    public void setUid(long p0) {
    }
    public void setObjType(Class<?> p0) {
    }
    public Class getObjType() {
        return null;
    }
    public Object clone() throws CloneNotSupportedException {
        return null;
    }
    public solsario.adm.dimensions.objects.core.AdmBaseId getScope() {
        return null;
    }
}
