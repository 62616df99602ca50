package solsario.adm.dimensions.objects;

public class AdmObjectImpl {
    public AdmObjectImpl() {
    }
    public static void parseSpec(String p0, solsario.adm.dimensions.objects.core.AdmObject p1, boolean p2, boolean p3, boolean p4, boolean p5, boolean p6) {
    }
}
