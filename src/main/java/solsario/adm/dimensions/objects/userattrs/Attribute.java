package solsario.adm.dimensions.objects.userattrs;

public class Attribute {
    public Attribute() {
    }
    public java.util.Vector getAttrValues() {
        return null;
    }
    public solsario.adm.dimensions.objects.userattrs.AttributeDefinition getAttributeDefinition() {
        return null;
    }
    public void setAttrValues(java.util.Vector p0) {
    }
    public void setAttrValue(String p0) {
    }
    public int getAttrNo() {
        return 0;
    }
}
