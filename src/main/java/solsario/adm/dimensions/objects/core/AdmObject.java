package solsario.adm.dimensions.objects.core;

public interface AdmObject {
    Object getAttrValue(String p0);
    void setAttrValue(String p0, Object p1);
    String getId();
    solsario.adm.dimensions.objects.core.AdmSpec getAdmSpec();
    solsario.adm.framework.AttrDef getAttrDef(String p0);
    void setAttrDef(String p0, solsario.adm.framework.AttrDef p1);
    solsario.adm.dimensions.objects.core.AdmBaseId getAdmBaseId();
    String getDisplayId();
}
