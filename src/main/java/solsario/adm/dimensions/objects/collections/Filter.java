package solsario.adm.dimensions.objects.collections;

public interface Filter {
    java.util.Collection criteria();
    java.util.Collection orders();
    void setStartRank(int p0);
    void setRecordCount(int p0);
    void setMaximumNeeded(boolean p0);
    int getMaximumFound();
}
