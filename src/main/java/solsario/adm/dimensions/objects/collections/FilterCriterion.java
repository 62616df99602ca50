package solsario.adm.dimensions.objects.collections;

public class FilterCriterion {
    public static final solsario.adm.dimensions.objects.collections.FilterCriterion START_AND = null;
    public static final solsario.adm.dimensions.objects.collections.FilterCriterion END_AND = null;
    public static final solsario.adm.dimensions.objects.collections.FilterCriterion START_OR = null;
    public static final solsario.adm.dimensions.objects.collections.FilterCriterion END_OR = null;
    public FilterCriterion() {
    }
    public FilterCriterion(String p0, Object p1, int p2) {
    }
    public FilterCriterion(String p0, Object p1) {
    }
    public FilterCriterion(String p0) {
    }
}
