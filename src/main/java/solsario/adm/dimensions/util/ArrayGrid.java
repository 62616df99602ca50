package solsario.adm.dimensions.util;

public class ArrayGrid implements solsario.adm.dimensions.util.Grid {
    public ArrayGrid() {
    }
    public void set(int p0, int p1, String p2) {
    }
}
