package solsario.adm.dimensions.objects;

public interface ProfileView {
    solsario.adm.dimensions.objects.core.AdmUid getAdmUid() throws solsario.adm.exception.AdmObjectException;
}
