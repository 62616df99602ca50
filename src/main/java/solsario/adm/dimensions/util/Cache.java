package solsario.adm.dimensions.util;

public class Cache {
    public Cache() {
    }
}
