package solsario.adm.dimensions.objects.core;

public interface AdmBaseId {
    Object clone() throws CloneNotSupportedException;
    Class getObjType();
    solsario.adm.dimensions.objects.core.AdmBaseId getScope();
}
