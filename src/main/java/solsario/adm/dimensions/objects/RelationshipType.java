package solsario.adm.dimensions.objects;

public class RelationshipType implements solsario.adm.dimensions.objects.core.AdmObject {
    public RelationshipType() {
    }
    public RelationshipType(solsario.adm.dimensions.objects.core.AdmUid p0) {
    }
    public solsario.adm.dimensions.objects.core.AdmUid getAdmUid() {
        return null;
    }
    public Object getAttrValue(String p0) {
        return null;
    }
    public solsario.adm.dimensions.objects.core.AdmSpec getAdmSpec() {
        return null;
    }
    public void setAttrValue(String p0, Object p1) {
    }
    public String getId() {
        return null;
    }
    public solsario.adm.framework.AttrDef getAttrDef(String p0) {
        return null;
    }
    public void setAttrDef(String p0, solsario.adm.framework.AttrDef p1) {
    }
    public solsario.adm.dimensions.objects.core.AdmBaseId getAdmBaseId() {
        return null;
    }
    public String getDisplayId() {
        return null;
    }
}
