package solsario.adm.dimensions.objects;

public class LocalAttributeDefinition implements solsario.adm.dimensions.objects.core.AdmObject {
    public LocalAttributeDefinition() {
    }
    public LocalAttributeDefinition(solsario.adm.dimensions.objects.core.AdmSpec p0) {
    }
    public void setAttrValue(String p0, boolean p1) {
    }
    public Object getAttrValue(String p0) throws solsario.adm.exception.AdmObjectException {
        return null;
    }
    public void setAttrValue(String p0, String p1) {
    }
    public void setAttrValue(String p0, Object p1) throws solsario.adm.exception.AdmObjectException {
    }
    public String getId() throws solsario.adm.exception.AdmObjectException {
        return null;
    }
    public solsario.adm.dimensions.objects.core.AdmSpec getAdmSpec() throws solsario.adm.exception.AdmObjectException {
        return null;
    }
    public solsario.adm.framework.AttrDef getAttrDef(String p0) {
        return null;
    }
    public void setAttrDef(String p0, solsario.adm.framework.AttrDef p1) {
    }
    public solsario.adm.dimensions.objects.core.AdmBaseId getAdmBaseId() throws solsario.adm.exception.AdmObjectException {
        return null;
    }
    public String getDisplayId() {
        return null;
    }
}
