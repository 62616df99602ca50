package solsario.adm.dimensions.objects;

public class ChdocRelationshipName {
    public ChdocRelationshipName() {
    }
    public ChdocRelationshipName(solsario.adm.dimensions.objects.core.AdmUid p0) throws solsario.adm.exception.AdmObjectException {
    }
}
