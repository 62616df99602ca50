package solsario.adm.dimensions.objects.core;

public class AdmComplexSpec {
    public AdmComplexSpec() {
    }
    public AdmComplexSpec(java.util.List p0, Class p1) {
    }
    public AdmComplexSpec(java.util.List p0, Class p1, Object p2) {
    }
    public String getSpec() {
        return null;
    }
    public java.util.List getSpecComponents() {
        return null;
    }
    public Class getObjType() {
        return null;
    }
    public solsario.adm.dimensions.objects.core.AdmBaseId getScopeObjects() {
        return null;
    }
    public Object getScope() {
        return null;
    }
    public void setScope(Object p0) {
    }
}
