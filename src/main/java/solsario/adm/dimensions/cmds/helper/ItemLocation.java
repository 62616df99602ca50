package solsario.adm.dimensions.cmds.helper;

public class ItemLocation {
    public ItemLocation() {
    }
    public void setItem(solsario.adm.dimensions.objects.Item p0) {
    }
    public solsario.adm.dimensions.objects.Item getItem() {
        return null;
    }
    public Object getLocation() {
        return null;
    }
    public void setLocation(Object p0) {
    }
}
