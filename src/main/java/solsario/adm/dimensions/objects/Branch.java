package solsario.adm.dimensions.objects;

public class Branch {
    public static final int ALL_LOCAL_BRANCHES = 0;
    public static final int ALL_NAMED_BRANCHES = 0;
    public Branch() {
    }
    public Branch(String p0) {
    }
}
