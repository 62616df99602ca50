package solsario.adm.dimensions.objects;

public interface ProfileOperation {
    solsario.adm.dimensions.objects.core.AdmUid getAdmUid() throws solsario.adm.exception.AdmObjectException;
}
