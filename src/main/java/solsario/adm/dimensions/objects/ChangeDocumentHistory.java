package solsario.adm.dimensions.objects;

public interface ChangeDocumentHistory {
    Object getAttrValue(String p0);
}
