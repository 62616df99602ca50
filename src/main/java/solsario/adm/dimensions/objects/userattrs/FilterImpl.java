package solsario.adm.dimensions.objects.userattrs;

public class FilterImpl implements solsario.adm.dimensions.objects.collections.Filter {
    public FilterImpl() {
    }
    public FilterImpl(solsario.adm.dimensions.objects.collections.FilterCriterion p0) {
    }
    public java.util.Collection criteria() {
        return null;
    }
    public java.util.List<com.fenmemex.dmclient.api.Filter.Order> orders() {
        return null;
    }
    public void setStartRank(int p0) {
    }
    public void setRecordCount(int p0) {
    }
    public void setMaximumNeeded(boolean p0) {
    }
    public int getMaximumFound() {
        return 0;
    }
}
