package solsario.adm.dimensions.objects.userattrs;

public interface AttributeBlock {
    Object getAttrValue(String p0) throws solsario.adm.exception.AdmObjectException;
}
