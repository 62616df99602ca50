package solsario.adm.dimensions.objects;

public class RelationshipName {
    public RelationshipName() {
    }
    public RelationshipName(String p0) {
    }
}
