package solsario.adm.dimensions.objects.core;

public interface AdmObject {
    Object getAttrValue(String p0) throws solsario.adm.exception.AdmObjectException;
    void setAttrValue(String p0, Object p1) throws solsario.adm.exception.AdmObjectException;
    String getId() throws solsario.adm.exception.AdmObjectException;
    solsario.adm.dimensions.objects.core.AdmSpec getAdmSpec() throws solsario.adm.exception.AdmObjectException;
    solsario.adm.framework.AttrDef getAttrDef(String p0);
    void setAttrDef(String p0, solsario.adm.framework.AttrDef p1);
    solsario.adm.dimensions.objects.core.AdmBaseId getAdmBaseId() throws solsario.adm.exception.AdmObjectException;
    String getDisplayId();
}
