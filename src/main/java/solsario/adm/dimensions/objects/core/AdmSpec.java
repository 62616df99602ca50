package solsario.adm.dimensions.objects.core;

public class AdmSpec implements solsario.adm.dimensions.objects.core.AdmBaseId {
    public AdmSpec() {
    }
    public AdmSpec(String p0, Class<?> p1) {
    }
    public String getSpec() {
        return null;
    }
    public Object clone() throws CloneNotSupportedException {
        return null;
    }
    public Class getObjType() {
        return null;
    }
    public solsario.adm.dimensions.objects.core.AdmBaseId getScope() {
        return null;
    }
}
