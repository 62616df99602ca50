package solsario.adm.dimensions.objects.userattrs;

public interface AttributeDefinition {
    boolean isDisplayed();
    int getAttrNo();
    Object getAttrValue(String p0) throws solsario.adm.exception.AdmObjectException;
    boolean isMandatory();
    boolean isUpdatable();
    boolean isAllRevisions();
    boolean isMultiValued();
    boolean isUniqueValue();
    int getDisplayWidth();
    int getDisplayHeight();
    int getDisplayOrder();
    Object getPrompt();
    Object getMcbColumn();
    String getTypeOfAttr();
}
