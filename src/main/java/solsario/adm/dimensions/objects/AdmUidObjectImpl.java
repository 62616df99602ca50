package solsario.adm.dimensions.objects;

public interface AdmUidObjectImpl {
    solsario.adm.dimensions.objects.core.AdmBaseId getAdmBaseId() throws solsario.adm.exception.AdmObjectException;
}
