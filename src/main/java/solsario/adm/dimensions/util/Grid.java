package solsario.adm.dimensions.util;

public interface Grid {
    void set(int p0, int p1, String p2);
}
