package solsario.adm.dimensions.objects;

public interface Item {
    String getAdmGlobalSpec();
}
