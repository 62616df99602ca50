package solsario.adm.dimensions.objects.collections;

public class FilterOrder extends com.fenmemex.dmclient.api.Filter.Order {
    public FilterOrder() {
    }
    public FilterOrder(String p0, int p1) {
    }
    public FilterOrder(String p0) {
    }
}
