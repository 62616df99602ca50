package solsario.adm.dimensions.server.query;

public class DariusClassMapper {
    public DariusClassMapper() {
    }
    public static long mapClassToConstant(String p0) {
        return 0L;
    }
}
